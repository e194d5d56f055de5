/*
 * Keeps three stacks of ItemSet objects, named main, extra and small, each a Vector with a count
 * of free slots. Slots below size minus free count as in use. Taking a slot uses index size minus
 * free, and restoring pops the last used slot at index size minus free minus 1. When no slot is
 * free, new sets are appended and the free count stays 0. One instance is created lazily by
 * getInstance, with 5 main, 5 extra and 2 small sets to start.
 */
package unnamed;

import java.util.Vector;

public final class ItemSetPool
{
	private Vector mainPool;
	
	private static ItemSetPool instance;       
	private int mainFree;
	

	private Vector extraPool;
	private int extraFree;
	
	private Vector smallPool;
	private int smallFree;
	
	public Object lock;

								
	private ItemSetPool() //构造函数,初始化所有变量 
	{
		this.mainPool = null;
		this.mainFree = 5;
		this.extraPool = null;
		this.extraFree = 5;
		this.smallPool = null;
		this.smallFree = 2;
		this.lock = new Object();
		this.mainPool = new Vector(this.mainFree);
		this.extraPool = new Vector(this.extraFree);
		this.smallPool = new Vector(this.smallFree);
		for (int i = 0; i < this.mainFree; ++i)
		{
			this.mainPool.addElement(new ItemSet());  //初始化5个ItemSet;
		}
		for (int j = 0; j < this.extraFree; ++j)
		{
			this.extraPool.addElement(new ItemSet());  //初始化5个ItemSet;
		}
		for (int k = 0; k < this.smallFree; ++k)
		{
			this.smallPool.addElement(new ItemSet());  //初始化2个ItemSet;
		}
	}
	public static ItemSetPool getInstance() //获取函数
	{
		if (ItemSetPool.instance == null)   //单例模式
		{
			ItemSetPool.instance = new ItemSetPool();
		}
		return ItemSetPool.instance;
	}
	public final ItemSet takeMain(final int size)
	{
		ItemSet ple = null;
		if (this.mainFree > 0)
		{
			// With size 5 and free 5 this hands out index 0, then index 1 once free is 4.
			ple = (ItemSet)this.mainPool.elementAt(this.mainPool.size() - this.mainFree);
			ple.setLevel(3);
			--this.mainFree;
		}
		else
		{
			ple = new ItemSet(3, 0);
			this.mainPool.addElement(ple);
		}
		return ple;
	}
	public final void releaseSmall(final int size)
	{
		if (this.smallFree > 0)
		{
			// Always stores a fresh ItemSet(43, 0) and marks the slot used, rather than reusing
			// the one already there.
			this.smallPool.setElementAt(new ItemSet(43, 0), this.smallPool.size() - this.smallFree);
			--this.smallFree;
		}
		else
		{
			this.smallPool.addElement(new ItemSet(43, 0));
		}
	}
	public final boolean hasSmallInUse()
	{       //小池总数>0  小池-自由量>0 
		if (this.smallPool.size() > 0 && this.smallPool.size() - this.smallFree > 0)
		{
			return true;
		}
		return false;
	}
	
	public final void clearSmall()  //清空池 
	{
		if (this.smallPool.size() > 0)
		{
			this.smallPool.removeAllElements();
			// The free count becomes 0, so later releaseSmall calls append new sets.
			this.smallFree = this.smallPool.size();
		}
	}
	
	public final ItemSet resetMain(final int level)  //重设主池
	{
		ItemSet result = null;
		if (level != 0)
		{
			// A level of 0 changes nothing and returns null.
			if (this.mainPool.size() == 0)   //池为空
			{
				this.mainFree = 0;
				result = new ItemSet(level, 0);
				this.mainPool.addElement(result);
			}
			else
			{
				result = (ItemSet)this.mainPool.elementAt(0);
				result.setLevel(level);
				for (int i = 1; i < this.mainPool.size(); ++i)
				{
					  ItemSet ple = (ItemSet)this.mainPool.elementAt(i);
					  ple.level = 0;             //等待重用
					  ple.clearItems();
				}
				// Only element 0 stays in use. With 5 sets, free becomes 4, so the next takeMain
				// hands out index 1.
				this.mainFree = this.mainPool.size() - 1;
			}
		}
		return result;
	}
	public final ItemSet restoreSmall()
	{
		ItemSet ple = null;
		if (this.smallPool.size() > 0)
		{
			// With size 2 and free 0 this returns index 1 and raises free to 1; it returns null
			// when nothing is in use.
			final int nReuse = this.smallPool.size() - this.smallFree - 1;
			if (nReuse >= 0)
			{
				ple = (ItemSet)this.smallPool.elementAt(nReuse);
				++this.smallFree;
			}
		}
		return ple;
	}
	public final void putExtra(final int level, final int camp, final Vector items)
	{
		if (level != 0)
		{
			ItemSet ple;
			if (this.extraFree > 0)    //如果Extra池内有空位
			{
				  // A new set is built even when a free slot exists, and it replaces whatever
				  // object sat there.
				  ple = new ItemSet(level, camp);    //设置ItemSet的level,和camp
				  if (items != null && items.size() != 0)
				  {
					ple.addItems(items);
				  }
				  this.extraPool.setElementAt(ple, this.extraPool.size() - this.extraFree);
				  --this.extraFree;
			}
			else
			{
				 ple = new ItemSet(level, camp);
				 if (items != null && items.size() != 0)
				 {
					   ple.addItems(items);
				 }
				 this.extraPool.addElement(ple);
			}
		}
	}
	public final ItemSet restoreExtra()  //拿回extra池中最后占用的项并将其返回
	{
		ItemSet ple = null;
		if (this.extraPool.size() > 0)
		{
			final int nReuse = this.extraPool.size() - this.extraFree - 1;
			if (nReuse >= 0)
			{
				ple = (ItemSet)this.extraPool.elementAt(nReuse);   //将该extra取出
				++this.extraFree;                                               //并将空闲数加1
			}
		}
		return ple;
	}
	public final void clearExtra()                               //清除ObjectPool2对象中的extra池
	{
		if (this.extraPool.size() > 0)
		{
			this.extraPool.removeAllElements();
			this.extraFree = this.extraPool.size();
		}
	}
	public final ItemSet firstMain()
	{
		if (this.mainPool.size() > 0)
		{
			return (ItemSet)this.mainPool.elementAt(0);
		}
		return null;
	}
	/**
	 * Returns the last main set in use without freeing it, or null when none is in use.
	 */
	public final ItemSet peekMain()
	{
		if (this.mainPool.size() > 0)
		{
			ItemSet ple = null;
			final int nReuse = this.mainPool.size() - this.mainFree - 1;
			if (nReuse >= 0)
			{
				ple = (ItemSet)this.mainPool.elementAt(nReuse);
			}
			return ple;
		}
		return null;
	}
}
