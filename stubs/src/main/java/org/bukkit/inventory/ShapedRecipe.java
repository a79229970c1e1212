package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

/**
 * Stand-in for Bukkit's ShapedRecipe: rows of letters, each letter bound to a material.
 */
public class ShapedRecipe {
	private final ItemStack result;
	private String[] rows = {};
	private final Map<Character, Material> ingredients = new LinkedHashMap<>();

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public void shape(String... rows) {
		this.rows = rows;
	}

	/**
	 * The key is not checked against the shape, which Bukkit requires and throws on.
	 */
	public void setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
	}

	@Override
	public String toString() {
		return "Shaped: |" + String.join("|", rows) + "| " + ingredients + " -> " + result;
	}
}
