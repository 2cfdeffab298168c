// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit.entity;

public interface FallingBlock extends Entity{}
