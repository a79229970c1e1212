package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;

/**
 * Stand-in for Bukkit's FurnaceRecipe: smelting one source material into a result.
 */
public class FurnaceRecipe {
	private final ItemStack result;
	private final Material source;

	public FurnaceRecipe(ItemStack result, Material source) {
		this.result = result;
		this.source = Objects.requireNonNull(source);
	}

	@Override
	public String toString() {
		return "Furnace: " + source + " -> " + result;
	}
}
