package org.bukkit.enchantments;

/**
 * Stand-in for Bukkit's Enchantment: the example's enchantments.
 */
public enum Enchantment {
	FIRE_ASPECT, KNOCKBACK;

	public static Enchantment getByName(String name) {
		for (Enchantment enchantment : values()) {
			if (enchantment.name().equals(name)) {
				return enchantment;
			}
		}
		return null;
	}
}
