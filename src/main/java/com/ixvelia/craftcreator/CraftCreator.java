/*
 * Builds server recipes from config.yml when the plugin is enabled: it makes the data folder,
 * writes a config with one example smelting and one example crafting entry if none exists, then
 * reads the "Furnace" and "CraftingBench" sections in that order. Each child key under a section
 * names one recipe and becomes the result item's display name. The result item takes its material
 * from "output", level-one enchantments from "enchantment_ids" and lore lines from "lores".
 * Furnace entries take one "source" material, while crafting entries take up to nine named grid
 * cells under "source".
 */
package com.ixvelia.craftcreator;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftCreator extends JavaPlugin {
	
	 /**
	  * Runs once at enable. Recipes exist only after this returns, so a recipe added to config.yml
	  * is picked up at the next enable.
	  */
	 public void onEnable() { 
		 MetricsLite metrics = null;
		 // An IOException from starting MetricsLite is only logged, so recipe loading still goes
		 // ahead.
		 try {
			    metrics = new MetricsLite(this);
			    metrics.start();
			} catch (IOException e) {
				getLogger().info("Error submitting metrics stats!");
			}
		 
		 // The data folder must exist before config.yml can be created inside it.
		 File folder = new File(getDataFolder() + "/");
		 if (!folder.exists()) {
				folder.mkdir();
				getLogger().info("Made the default recipes!");
			}

			File config = new File(getDataFolder(), "config.yml");
			if (!config.exists()) {
				// Only a first run with no config.yml writes the example entries, so a file a user
				// has edited is never overwritten.
				try {

					config.createNewFile();
					// Loads the new empty file so the sets below go into a config tied to it, and
					// saveConfig then writes them to disk.
					reloadConfig();

					//Start of a new example output.
					getConfig().set("Furnace.Sugar Sword.source", "SUGAR_CANE");
					getConfig().set("Furnace.Sugar Sword.output", "IRON_SWORD");
					List<String> enchantments = Arrays.asList("FIRE_ASPECT",
							"KNOCKBACK");
					getConfig().set("Furnace.Sugar Sword.enchantment_ids", enchantments);
					List<String> lores = Arrays
							.asList("The amazing sugar sword!",
									"This sword gives fire damage, and has knockback.");
					getConfig().set("Furnace.Sugar Sword.lores", lores);

					//Start of a new example output.
					getConfig().set("CraftingBench.Apple Sword.output", "IRON_SWORD");
					enchantments = Arrays.asList("FIRE_ASPECT",
							"KNOCKBACK"
							);
					getConfig().set("CraftingBench.Apple Sword.enchantment_ids", enchantments);
					lores = Arrays
							.asList("A sword made from the finest of apples.");
					getConfig().set("CraftingBench.Apple Sword.lores", lores);

					// Cells left unset stay empty; this example fills only the middle column.
					getConfig().set("CraftingBench.Apple Sword.source.TOP_MIDDLE", "APPLE");
					getConfig().set("CraftingBench.Apple Sword.source.MIDDLE_MIDDLE", "IRON_INGOT");
					getConfig().set("CraftingBench.Apple Sword.source.BOTTOM_MIDDLE", "STICK");

					
					
					saveConfig();

				} catch (IOException e) {
					getServer().getLogger().info("An error has occured in creating the config.yml file.");
				}
			}
			// Rereads the file so both sections are parsed from what is on disk, whether it was
			// just written or made by hand.
			reloadConfig();
			//Start reading in Furnace Recipes here
			ConfigurationSection list = this.getConfig().getConfigurationSection("Furnace");
			if (list != null) {
				// With getKeys(false) only direct children are returned, so each key is one recipe
				// name such as "Sugar Sword".
				Set<String> listKeys = list.getKeys(false);
				for (String item : listKeys)
				{

					
					String outputString = getConfig().getString("Furnace." + item + ".output");
					// This lookup uses the name exactly as written, with no upper-casing, unlike
					// the crafting grid cells below.
					Material output = Material.getMaterial(outputString);
					// An output with no matching material skips the whole entry, and the remaining
					// entries still load.
					if (output == null) {
						getLogger().info("Skipped " + item + ": no material named " + outputString);
						continue;
					}
					
					ItemStack stack = new ItemStack(output);
		
					ItemMeta meta = stack.getItemMeta();
					// The config key itself becomes the result's display name.
					meta.setDisplayName(item);
					
					List<String> enchantments = getConfig().getStringList("Furnace." + item + ".enchantment_ids");
					
					for (String enchantment : enchantments) {
					    Enchantment found = Enchantment.getByName(enchantment);
					    if (found != null) {
					        // Every listed enchantment is added at level 1, and the true flag lets
					        // it go onto item types that would not normally take it. Names that
					        // Enchantment.getByName does not know are dropped silently.
					        meta.addEnchant(found, 1, true);
					    }
					}
					
					// getStringList gives an empty list when "lores" is missing, so the item gets
					// no lore lines.
					List<String> lores = getConfig().getStringList("Furnace." + item + ".lores");
					meta.setLore(lores);
					
					stack.setItemMeta(meta);
					
					
					String inputString = getConfig().getString("Furnace." + item + ".source");
					Material input = Material.getMaterial(inputString);
					// An unknown source material skips the recipe after its result item has been
					// built, so nothing is registered for that entry.
					if (input == null) {
						getLogger().info("Skipped " + item + ": no material named " + inputString);
						continue;
					}
					this.getServer().addRecipe(new FurnaceRecipe(stack, input));	
					getLogger().info("Created the smelting recipe: " + item);

				}
			}
			else
			{
				getLogger().info("Nothing found in the Furnace list in config.yml!");
			}
			
			// Rereads the file again before the crafting section is parsed.
			reloadConfig();
			//Start reading in custom recipes here
			list = this.getConfig().getConfigurationSection("CraftingBench");
			if (list != null) {
				Set<String> listKeys = list.getKeys(false);
				for (String item : listKeys)
				{

					
					String outputString = getConfig().getString("CraftingBench." + item + ".output");
					Material output = Material.getMaterial(outputString);
					if (output == null) {
						getLogger().info("Skipped " + item + ": no material named " + outputString);
						continue;
					}
					
					ItemStack stack = new ItemStack(output);
		
					ItemMeta meta = stack.getItemMeta();
					meta.setDisplayName(item);
					
					List<String> enchantments = getConfig().getStringList("CraftingBench." + item + ".enchantment_ids");
					
					for (String enchantment : enchantments) {
					    Enchantment found = Enchantment.getByName(enchantment);
					    if (found != null) {
					        meta.addEnchant(found, 1, true);
					    }
					}
					
					List<String> lores = getConfig().getStringList("CraftingBench." + item + ".lores");
					meta.setLore(lores);
					
					stack.setItemMeta(meta);
					
					// Each grid cell stays null unless its config key is present and names a known
					// material.
					Material TOP_LEFT = null;
					Material TOP_MIDDLE = null;
					Material TOP_RIGHT = null;
					Material MIDDLE_LEFT = null;
					Material MIDDLE_MIDDLE = null;
					Material MIDDLE_RIGHT = null;
					Material BOTTOM_LEFT = null;
					Material BOTTOM_MIDDLE = null;
					Material BOTTOM_RIGHT = null;
					
					String TOP_L = getConfig().getString("CraftingBench." + item + ".source.TOP_LEFT");
					String TOP_M = getConfig().getString("CraftingBench." + item + ".source.TOP_MIDDLE");
					String TOP_R = getConfig().getString("CraftingBench." + item + ".source.TOP_RIGHT");
					
					String MIDDLE_L = getConfig().getString("CraftingBench." + item + ".source.MIDDLE_LEFT");
					String MIDDLE_M = getConfig().getString("CraftingBench." + item + ".source.MIDDLE_MIDDLE");
					String MIDDLE_R = getConfig().getString("CraftingBench." + item + ".source.MIDDLE_RIGHT");
					
					String BOTTOM_L = getConfig().getString("CraftingBench." + item + ".source.BOTTOM_LEFT");
					String BOTTOM_M = getConfig().getString("CraftingBench." + item + ".source.BOTTOM_MIDDLE");
					String BOTTOM_R = getConfig().getString("CraftingBench." + item + ".source.BOTTOM_RIGHT");
					
					if (TOP_L != null)
					{
						// Cell names are upper-cased first, so "apple" and "APPLE" both resolve.
						// An unknown name leaves the cell null, which turns it into an empty slot
						// rather than skipping the recipe.
						TOP_LEFT = Material.getMaterial(TOP_L.toUpperCase());
					}
					if (TOP_M != null)
					{
						TOP_MIDDLE = Material.getMaterial(TOP_M.toUpperCase());
					}
					if (TOP_R != null)
					{
						TOP_RIGHT = Material.getMaterial(TOP_R.toUpperCase());
					}
					if (MIDDLE_L != null)
					{
						MIDDLE_LEFT = Material.getMaterial(MIDDLE_L.toUpperCase());
					}
					if (MIDDLE_M != null)
					{
						MIDDLE_MIDDLE = Material.getMaterial(MIDDLE_M.toUpperCase());
					}
					if (MIDDLE_R != null)
					{
						MIDDLE_RIGHT = Material.getMaterial(MIDDLE_R.toUpperCase());
					}
					if (BOTTOM_L != null)
					{
						BOTTOM_LEFT = Material.getMaterial(BOTTOM_L.toUpperCase());
					}
					if (BOTTOM_M != null)
					{
						BOTTOM_MIDDLE = Material.getMaterial(BOTTOM_M.toUpperCase());
					}
					if (BOTTOM_R != null)
					{
						BOTTOM_RIGHT = Material.getMaterial(BOTTOM_R.toUpperCase());
					}
					
					// Each of the nine cells gets its own fixed letter from A to I, reading row by
					// row, and a space when the cell is empty. For the example Apple Sword the
					// shape becomes " B ", " E ", " H ".
					ShapedRecipe recipe = new ShapedRecipe(stack);
					
					// Every row is built as exactly three characters, so the shape is always three
					// by three, with spaces kept for empty positions.
					String toprow = "";

					if (TOP_LEFT != null)
					{
						toprow = toprow + "A";
					}
					else
					{
						toprow = toprow + " ";
					}
					
					if (TOP_MIDDLE != null)
					{
						toprow = toprow + "B";
					}
					else
					{
						toprow = toprow + " ";
					}
					
					if (TOP_RIGHT != null)
					{
						toprow = toprow + "C";
					}
					else
					{
						toprow = toprow + " ";
					}
					

					String middlerow = "";

					if (MIDDLE_LEFT != null)
					{
						middlerow = middlerow + "D";
					}
					else
					{
						middlerow = middlerow + " ";
					}
					
					if (MIDDLE_MIDDLE != null)
					{
						middlerow = middlerow + "E";
					}
					else
					{
						middlerow = middlerow + " ";
					}
					
					if (MIDDLE_RIGHT != null)
					{
						middlerow = middlerow + "F";
					}
					else
					{
						middlerow = middlerow + " ";
					}
					

					String bottomrow = "";

					if (BOTTOM_LEFT != null)
					{
						bottomrow = bottomrow + "G";
					}
					else
					{
						bottomrow = bottomrow + " ";
					}
					
					if (BOTTOM_MIDDLE != null)
					{
						bottomrow = bottomrow + "H";
					}
					else
					{
						bottomrow = bottomrow + " ";
					}
					
					if (BOTTOM_RIGHT != null)
					{
						bottomrow = bottomrow + "I";
					}
					else
					{
						bottomrow = bottomrow + " ";
					}
					
					
					// The shape has to be set before the ingredients, because each letter bound
					// below must already appear in it.
					recipe.shape(toprow, middlerow, bottomrow);
					
					// The ingredient checks use the same null tests as the row building, so a
					// letter is bound only when it was placed in the shape. In the example only B
					// to APPLE, E to IRON_INGOT and H to STICK are set.
					if (TOP_LEFT != null)
					{
						recipe.setIngredient('A', TOP_LEFT);
					}
					if (TOP_MIDDLE != null)
					{
						recipe.setIngredient('B', TOP_MIDDLE);
					}
					if (TOP_RIGHT != null)
					{
						recipe.setIngredient('C', TOP_RIGHT);
					}
					if (MIDDLE_LEFT != null)
					{
						recipe.setIngredient('D', MIDDLE_LEFT);
					}
					if (MIDDLE_MIDDLE != null)
					{
						recipe.setIngredient('E', MIDDLE_MIDDLE);
					}
					if (MIDDLE_RIGHT != null)
					{
						recipe.setIngredient('F', MIDDLE_RIGHT);
					}
					if (BOTTOM_LEFT != null)
					{
						recipe.setIngredient('G', BOTTOM_LEFT);
					}
					if (BOTTOM_MIDDLE != null)
					{
						recipe.setIngredient('H', BOTTOM_MIDDLE);
					}
					if (BOTTOM_RIGHT != null)
					{
						recipe.setIngredient('I', BOTTOM_RIGHT);
					}
					
					// A recipe is still registered even when every cell is null, which gives a
					// shape of three blank rows.
					this.getServer().addRecipe(recipe);
					getLogger().info("Created the crafting recipe: " + item);

				}
			}
			else
			{
				// Logged when config.yml has no "CraftingBench" section at all.
				getLogger().info("No crafting recipes found.");
			}
			
			
			
	 }
	}
