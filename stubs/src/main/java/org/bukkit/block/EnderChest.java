// Stand-in for Bukkit's EnderChest.
package org.bukkit.block;

public class EnderChest extends BlockState {}
