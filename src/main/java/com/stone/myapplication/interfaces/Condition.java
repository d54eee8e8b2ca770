/*
 * Base condition that always passes and is always enabled; subclasses override check or isEnabled.
 */
package com.stone.myapplication.interfaces;

public class Condition
{
	public boolean check(boolean paramBoolean)
    {
		return true;
	}

	public boolean isEnabled()
    {
		return true;
	}
}
