/*
 * Condition whose check always passes whatever the flag; isEnabled keeps the inherited true.
 */
package com.stone.myapplication.interfaces;

public class TrueCondition extends Condition
{
	@Override
	public boolean check(boolean paramBoolean)
    {
		return true;
	}
}
