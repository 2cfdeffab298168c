// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit.util;

public class Vector{
	private final double x,y,z;
	public Vector(int x,int y,int z){this((double)x,y,z);}
	public Vector(double x,double y,double z){this.x=x;this.y=y;this.z=z;}
	public double getX(){return x;}
	public double getY(){return y;}
	public double getZ(){return z;}
}
