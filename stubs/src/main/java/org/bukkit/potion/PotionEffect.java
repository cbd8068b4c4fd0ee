// Stand-in for Bukkit's PotionEffect: it lasts a number of ticks.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType getType, int getDuration, int amplifier) {}
