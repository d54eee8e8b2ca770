package com.stone.myapplication.interfaces;

public abstract interface Startable
{
	public abstract void start();

	public abstract void stop();
}
