/*
 * Looks up named ResourceEntry records in the shared Hashtable and fetches their bytes, either as
 * a bundled class resource or from a record store by recordId. The playback methods pass that data
 * to SoundPlayer, and loadEntryBytes runs it through LzmaUnpacker. openEntryStream returns a raw
 * stream, which loadOptions and loadClothes parse with XmlParser. The parsed values go into tables
 * and Vectors owned by the MenuRegistry, which are filled in place. Every record read goes through
 * readRecord, and every caller uses store index 0.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Finds entries by name. A source of 1 means a bundled resource. Other sources read a record store
 * by the entry's recordId.
 */
public final class ClothingLoader {
	private String basePath;
	private String resourceDir;
	private Hashtable entries;
	private RecordStoreNameComparator recordStores;
	private MenuRegistry stateStore;

	public ClothingLoader(MenuRegistry host, String basePath, String dirName,
			Hashtable entries, RecordStoreNameComparator recordStores) {
		stateStore = host;
		this.basePath = basePath;
		// Resources inside the subdirectory are addressed from here: basePath "/res/" with dirName
		// "snd" gives "/res/snd/".
		resourceDir = basePath + dirName + "/";
		this.entries = entries;
		this.recordStores = recordStores;
	}

	/**
	 * Picks the store at position type in recordStores and reads record id from it; any exception,
	 * such as a bad index or a missing record, gives null instead of propagating.
	 */
	private byte[] readRecord(int id, int type) {
		byte[] data = null;

		RecordStore rsInput = null;

		try {
			rsInput = (RecordStore) recordStores.elementAt(type);
			data = rsInput.getRecord(id);
		} catch (Exception exception)  {
		}

		return data;
	}

	/**
	 * Returns false only for an unknown name. A bundled entry is opened at basePath plus its
	 * title, not under resourceDir. A record-backed entry returns true even when readRecord gave
	 * null. Both paths play with mode 21.
	 */
	public final boolean playEntry(String name) {
		ResourceEntry entry = (ResourceEntry) entries.get(name);
		if (entry == null) {
			return false;
		} else if (entry.source == 1) {
			SoundPlayer.playResource(basePath + entry.title, (byte) 21, this.getClass());
			return true;
		} else {
			byte[] data = readRecord(entry.recordId, 0);
			SoundPlayer.playData(data, (byte) 21);
			return true;
		}
	}

	/**
	 * Gives the decompressed bytes of the entry, or null when the name is unknown or anything
	 * fails during reading or unpacking.
	 */
	public final byte[] loadEntryBytes(String name) {
		ResourceEntry entry = (ResourceEntry) entries.get(name);
		byte[] data = null;

		if (entry != null) {
			if (entry.source == 1) {
				try {
					data = LzmaUnpacker.decompressResource(basePath
							+ entry.title, this.getClass());
				} catch (Exception ioe) {
					data = null;
				}
			} else {
				// If the record could not be read, lzmaData is null and building the stream fails
				// inside the try below, so the result is still null.
				byte lzmaData[] = readRecord(entry.recordId, 0);
				try {
					data = LzmaUnpacker.decompress(new DataInputStream(
							new ByteArrayInputStream(lzmaData)));
				} catch (Exception ioe) {
					data = null;
				}
			}
		}

		return data;
	}

	/**
	 * Same as playEntryAs with mode 21, so bundled entries resolve under resourceDir rather than
	 * basePath.
	 */
	public final boolean playEntryDefault(String name) {
		return playEntryAs(name, (byte) 21);
	}

	/**
	 * Returns true whenever the name is known, whichever branch is taken; only an unknown name
	 * gives false.
	 */
	public final boolean playEntryAs(String name, byte mode) {
		ResourceEntry entry = (ResourceEntry) entries.get(name);
		boolean found = false;

		if (entry != null) {
			if (entry.source == 1) {
				SoundPlayer.playResource(resourceDir + entry.title, mode, this
						.getClass());
				found = true;
			} else {
				byte[] data = readRecord(entry.recordId, 0);
				SoundPlayer.playData(data, mode);
				found = true;
			}
		}

		return found;
	}

	/**
	 * A resource is opened by the requested name, not by entry.title. A source of 2 wraps the
	 * record bytes exactly as read. Any other source, or an unknown name, returns null.
	 */
	public final DataInputStream openEntryStream(String name) {
		ResourceEntry entry = (ResourceEntry) entries.get(name);
		DataInputStream dis = null;
		if (entry != null) {
			if (entry.source == 1) {
				dis = new DataInputStream(this.getClass().getResourceAsStream(
						resourceDir + name));
			} else if (entry.source == 2) {
				byte[] lzmaData = readRecord(entry.recordId, 0);
				// The bytes are wrapped without decompression, unlike loadEntryBytes.
				dis = new DataInputStream(new ByteArrayInputStream(lzmaData));
			}
		}

		return dis;
	}

	/**
	 * 读取属性 bh, th, gh, puh, pmh, pdh, b0, t0, g0, pu0, pm0, pd0
	 * 依次存入 values[0] 至 values[11]; 无法解析的值存为 0。
	 */
	public static void parseStatValues(XmlElement actElement, int[] values) {
		// An attribute that is absent leaves its slot in values untouched, so callers keep earlier
		// contents. For example, bh="12" stores 12 in values[0], bh="x" stores 0, and a missing th
		// leaves values[1] as it was.
		XmlAttribute attr;

		// bh
		if ((attr = actElement.getAttribute("bh")) != null) {
			try {
				values[0] = Integer.parseInt(attr.getValue());
			} catch (Exception e) {
				values[0] = 0;
			}
		}

		// th
		if ((attr = actElement.getAttribute("th")) != null) {
			try {
				values[1] = Integer.parseInt(attr.getValue());
			} catch (Exception e) {
				values[1] = 0;
			}
		}

		// gh
		if ((attr = actElement.getAttribute("gh")) != null) {
			try {
				values[2] = Integer.parseInt(attr.getValue());
			} catch (Exception e) {
				values[2] = 0;
			}
		}

		// puh
		if ((attr = actElement.getAttribute("puh")) != null) {
			try {
				values[3] = Integer.parseInt(attr.getValue());
			} catch (Exception e) {
				values[3] = 0;
			}
		}

		// pmh
		if ((attr = actElement.getAttribute("pmh")) != null) {
			try {
				values[4] = Integer.parseInt(attr.getValue());
			} catch (Exception e) {
				values[4] = 0;
			}
		}
                
		// pdh
		if ((attr = actElement.getAttribute("pdh")) != null) {
			try {
				values[5] = Integer.parseInt(attr.getValue());
			} catch (Exception e) {
				values[5] = 0;
			}
		}
                
                
                
		// b0
		if ((attr = actElement.getAttribute("b0")) != null) {
			try {
				values[6] = Integer.parseInt(attr.getValue());
			} catch (Exception e) {
				values[6] = 0;
			}
		}
                
		// t0
		if ((attr = actElement.getAttribute("t0")) != null) {
			try {
				values[7] = Integer.parseInt(attr.getValue());
			} catch (Exception e) {
				values[7] = 0;
			}
		}
                
		// g0
		if ((attr = actElement.getAttribute("g0")) != null) {
			try {
				values[8] = Integer.parseInt(attr.getValue());
			} catch (Exception e) {
				values[8] = 0;
			}
		}
                
		// pu0
		if ((attr = actElement.getAttribute("pu0")) != null) {
			try {
				values[9] = Integer.parseInt(attr.getValue());
			} catch (Exception e) {
				values[9] = 0;
			}
		}
                
		// pm0
		if ((attr = actElement.getAttribute("pm0")) != null) {
			try {
				values[10] = Integer.parseInt(attr.getValue());
			} catch (Exception e) {
				values[10] = 0;
			}
		}
                
                
		// pd0
		if ((attr = actElement.getAttribute("pd0")) != null) {
			try {
				values[11] = Integer.parseInt(attr.getValue());
			} catch (Exception e) {
				values[11] = 0;
			}
		}
                
            

		return;
	}

	// 读取选项
	public final void loadOptions(boolean isMen) {
		int[] values;
		// Reads the "act" element under the "man" or "woman" child of the options root and writes
		// its numbers straight into the table held by stateStore. That is table 1 for men and
		// table 2 for women. If either element is missing, the table keeps its old values. The
		// parser is released before the stream is closed, and close errors are ignored.
		DataInputStream dis = openEntryStream("options.xml");
		XmlParser parser = new XmlParser(dis);
		XmlElement rootElement = parser.parseRoot();
		XmlElement sexElement;
		XmlElement actElement;
		String rootName;
		if (isMen) {
			rootName = "man";
		} else {
			rootName = "woman";
		}

		if (isMen) {
			values = stateStore.getValueTable1();
		} else {
			values = stateStore.getValueTable2();
		}
		if ((sexElement = parser.findChild(rootElement, null, rootName)) != null) {
			// 获取基本属性值
			if ((actElement = parser.findChild(sexElement, null, "act")) != null) {
				parseStatValues(actElement, values);
				actElement = null;
			}
			sexElement = null;
		}
		rootElement = null;
		parser.release();
		parser = null;
		try {
			dis.close();
		} catch (Exception ioe) {
		}
		return;
	}

	private void loadClothes(String dirName, boolean isMen, Vector collection) {
		// Clearing first means the list ends empty when the file has no element for this sex.
		collection.removeAllElements();
		DataInputStream dis = openEntryStream(dirName + ".xml");
		XmlParser parser = new XmlParser(dis);
		XmlElement rootElement = parser.parseRoot();
		XmlElement iterElement = null;
		String rootName;

		if (isMen) {
			rootName = "man";
		} else {
			rootName = "woman";
		}

		XmlElement sexElement = null;

		if ((sexElement = parser.findChild(rootElement, null, rootName)) != null) {
			iterElement = null;
			// Passing the previous match back as the cursor makes findChild return the next
			// "clothes" sibling, and null ends the loop.
			while ((iterElement = parser.findChild(sexElement, iterElement, "clothes")) != null) {
				ClothingItem item = new ClothingItem();
				XmlAttribute idAttr = iterElement.getAttribute("id");
				try {
					// A missing id attribute makes getValue throw, so both a missing and a
					// malformed id give 0.
					item.id = Integer.parseInt(idAttr.getValue());
				} catch (Exception e) {
					item.id = 0;
				}
				idAttr = null;
                                
				XmlAttribute attr = iterElement.getAttribute("main");
				try {
					// main and item have no presence check, so an absent or bad value is caught
					// and leaves them null.
					item.main = Integer.valueOf(attr.getValue());
				} catch (Exception e) {
					item.main = null;
				}
                                
				attr = null;
				if ((attr = iterElement.getAttribute("pal")) != null) {
					try {
						item.pal = Integer.valueOf(attr.getValue());
					} catch (Exception e) {
						item.pal = null;
					}
				} else {
					item.pal = null;
				}
				attr = null;
				attr = iterElement.getAttribute("item");
				try {
					item.item = Integer.valueOf(attr.getValue());
				} catch (Exception e) {
					item.item = null;
				}
				attr = null;
				if ((attr = iterElement.getAttribute("palind")) != null) {
					try {
						item.palIndex = Integer.valueOf(attr.getValue());
					} catch (Exception e) {
						item.palIndex = null;
					}
				} else {
					item.palIndex = null;
				}
				attr = null;
				// Defaults when absent or unparsable: animSize 1, layerCount 4, layerShift 0.
				if ((attr = iterElement.getAttribute("animsize")) != null) {
					try {
						item.animSize = Integer.valueOf(attr.getValue());
					} catch (Exception e) {
						item.animSize = 1;
					}
				} else {
					item.animSize = 1;
				}
				attr = null;
				if ((attr = iterElement.getAttribute("lcount")) != null) {
					try {
						item.layerCount = Integer.valueOf(attr.getValue());
					} catch (Exception e) {
						item.layerCount = 4;
					}
				} else {
					item.layerCount = 4;
				}
				attr = null;
				if ((attr = iterElement.getAttribute("lshift")) != null) {
					try {
						item.layerShift = Integer.valueOf(attr.getValue());
					} catch (Exception e) {
						item.layerShift = 0;
					}
				} else {
					item.layerShift = 0;
				}
				attr = null;
				if ((attr = iterElement.getAttribute("ord_bot")) != null) {
					try {
						// Compared after lowercasing, so "TRUE" gives true and "no" gives false;
						// only an absent attribute or an exception defaults to true.
						item.orderBottom = attr.getValue().toLowerCase().equals(
								"true");
					} catch (Exception e) {
						item.orderBottom = true;
					}
				} else {
					item.orderBottom = true;
				}
				collection.addElement(item);
				idAttr = null;
				attr = null;
				item = null;
			}
			iterElement = null;
		}
		sexElement = null;
		rootElement = null;
		parser.release();
		parser = null;
		try {
			dis.close();
		} catch (Exception ioe) {
		}
		return;
	}

	public final void loadAllClothes() {
		// Each of the ten category files is parsed twice, once per sex. Men's items go to entry
		// lists 1 to 10 and women's to 11 to 20, in matching category order.
		loadClothes("breastplates", true, stateStore.getEntryList1());
		loadClothes("breastplates", false, stateStore.getEntryList11());

		// 头盔
		loadClothes("helmets", true, stateStore.getEntryList2());
		loadClothes("helmets", false, stateStore.getEntryList12());

		// 护腿
		loadClothes("legeds", true, stateStore.getEntryList3());
		loadClothes("legeds", false, stateStore.getEntryList13());

		// 靴子
		loadClothes("boots", true, stateStore.getEntryList4());
		loadClothes("boots", false, stateStore.getEntryList14());

		// 肩膀
		loadClothes("shoulders", true, stateStore.getEntryList5());
		loadClothes("shoulders", false, stateStore.getEntryList15());

		// 肩带
		loadClothes("shoulder_belts", true, stateStore.getEntryList6());
		loadClothes("shoulder_belts", false, stateStore.getEntryList16());

		// 护腕
		loadClothes("armeds", true, stateStore.getEntryList7());
		loadClothes("armeds", false, stateStore.getEntryList17());

		// 剑
		loadClothes("swords", true, stateStore.getEntryList8());
		loadClothes("swords", false, stateStore.getEntryList18());

		// 盾
		loadClothes("shields", true, stateStore.getEntryList9());
		loadClothes("shields", false, stateStore.getEntryList19());

		loadClothes("raincoats", true, stateStore.getEntryList10());
		loadClothes("raincoats", false, stateStore.getEntryList20());

	}
}
