package org.bukkit;

/**
 * Stand-in for Bukkit's Material: the example's materials and a few more to try other recipes.
 */
public enum Material {
	SUGAR_CANE, IRON_SWORD, APPLE, IRON_INGOT, STICK, COAL, DIAMOND, GOLD_INGOT, IRON_ORE, DIAMOND_SWORD;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
