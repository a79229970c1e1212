package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

/**
 * Stand-in for Bukkit's ItemMeta: an item's display name, enchantments with levels and lore.
 */
public class ItemMeta {
	private String displayName;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private List<String> lore = List.of();

	public void setDisplayName(String name) {
		displayName = name;
	}

	/**
	 * ignoreLevelRestriction is ignored, so every level is kept, whereas Bukkit refuses
	 * over-maximum levels when it is false.
	 */
	public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		enchants.put(Objects.requireNonNull(enchantment), level);
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	@Override
	public String toString() {
		return "\"" + displayName + "\" " + enchants + " " + lore;
	}
}
