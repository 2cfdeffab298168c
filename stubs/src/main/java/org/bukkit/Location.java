// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit;

import org.bukkit.block.Block;

public class Location{
	private final World world;
	private double x,y,z;
	private float yaw;
	public Location(World world,double x,double y,double z){this.world=world;this.x=x;this.y=y;this.z=z;}
	public World getWorld(){return world;}
	public double getX(){return x;}
	public double getY(){return y;}
	public double getZ(){return z;}
	public float getYaw(){return yaw;}
	public void setX(double x){this.x=x;}
	public void setY(double y){this.y=y;}
	public void setZ(double z){this.z=z;}
	public void setYaw(float yaw){this.yaw=yaw;}
	public Block getBlock(){return world.getBlockAt(this);}
	/**
	 * This skips Bukkit's check that both locations share a world; Bukkit throws when the worlds
	 * differ.
	 */
	public double distance(Location o){return Math.sqrt((x-o.x)*(x-o.x)+(y-o.y)*(y-o.y)+(z-o.z)*(z-o.z));}
	@Override
	public Location clone(){
		Location l=new Location(world,x,y,z);
		l.yaw=yaw;
		return l;
	}
}
