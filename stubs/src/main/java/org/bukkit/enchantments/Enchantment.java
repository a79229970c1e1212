package org.bukkit.enchantments;

/**
 * Stand-in for Bukkit's Enchantment: the example's enchantments and a few more.
 */
public enum Enchantment {
	FIRE_ASPECT, KNOCKBACK, DAMAGE_ALL, DURABILITY, DIG_SPEED;

	/** The enchantment of exactly this name, or null. */
	public static Enchantment getByName(String name) {
		for (Enchantment enchantment : values()) {
			if (enchantment.name().equals(name)) {
				return enchantment;
			}
		}
		return null;
	}
}
