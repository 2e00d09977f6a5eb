/*
 * Sleeps five seconds on its own thread, then queues one fixed DAF command on the owner; an
 * interrupt only shortens the wait.
 */
package com.galsaza.utils.mcu;

final class DelayedDafSender extends Thread {

	final MCUCommandThreadSample owner;
	DelayedDafSender( MCUCommandThreadSample mcuCMDSocketThread)
	{
		super();
		owner=mcuCMDSocketThread;
	}
	@Override
	public final void run()
	{
		try
		{
			Thread.sleep(5000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		String cmd ="MCU+PAS+LWD+DAF+000&";
		owner.addCommand(cmd);
	}
}
