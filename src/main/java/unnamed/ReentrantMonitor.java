/*
 * A lock that the same thread can take again. Each nested lock raises holdCount, and the lock is
 * released only when unlock brings it back to 0. Other threads wait until owner is null. An
 * interrupt while waiting returns without taking the lock.
 */
package unnamed;

import java.util.Hashtable;

public final class ReentrantMonitor //实现可重入
{
	private Thread owner;
	private long holdCount;

	public ReentrantMonitor() {
		super();
		new Hashtable();
	}

	public final void lock() {
		Thread caller = Thread.currentThread();
		synchronized (this) {
			if (caller == owner) {
				holdCount++;
			} else {
				while (owner != null) {
					try {
						wait();
					} catch (InterruptedException ie) {
						return;
					}
				}
				owner = caller;
				holdCount = 1;
			}
		}
	}

	public final void unlock() {
		synchronized (this) {
			if (Thread.currentThread() != owner) {
				throw new IllegalMonitorStateException(
						"Current thread does not hold this lock");
			}
			if (--holdCount == 0) {
				owner = null;
				this.notify();
			}
		}
	}
}
