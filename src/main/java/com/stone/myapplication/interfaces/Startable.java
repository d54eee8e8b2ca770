/*
 * Contract for components that can be started and later stopped.
 */
package com.stone.myapplication.interfaces;

public interface Startable
{
	void start();

	void stop();
}
