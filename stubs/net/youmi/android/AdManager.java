/*
 * Stand-in for the youmi ad SDK, which no registry serves: it serves no ads and only takes the
 * call that YaoShanMain makes.
 */
package net.youmi.android;

public class AdManager
{
	public static void init(String appId, String appSecret, int requestInterval, boolean testMode, String version)
	{
	}
}
