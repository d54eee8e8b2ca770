/*
 * Condition whose check result is simply the flag the caller passes in.
 */
package com.stone.myapplication.interfaces;

public class AlwaysCheckCondition extends Condition
{
	@Override
	public boolean check(boolean paramBoolean)
    {
		return paramBoolean;
	}
}
