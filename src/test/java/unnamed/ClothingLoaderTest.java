/*
 * Tests ClothingLoader against a MenuRegistry in two ways: option and clothing lists read from
 * bundled XML entries, and an entry kept in a RecordStore, read back either unpacked or raw. The
 * first test needs every name in FILES to be bundled under the "/" path. The second test builds
 * its own store, adds one packed record and deletes the store afterwards.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ClothingLoaderTest {
    static final String[] FILES = {"options", "breastplates", "helmets", "legeds", "boots", "shoulders",
            "shoulder_belts", "armeds", "swords", "shields", "raincoats"};

    static ResourceEntry entry(int source, String title, int recordId) {
        ResourceEntry entry = new ResourceEntry();
        entry.source = source;
        entry.title = title;
        entry.recordId = recordId;
        return entry;
    }

    /**
     * Every bundled entry has source 1 and record id 0. The record test uses source 2 with a real
     * record id instead.
     */
    static Hashtable bundled() {
        Hashtable entries = new Hashtable();
        for (int i = 0; i < FILES.length; i++) {
            entries.put(FILES[i] + ".xml", entry(1, FILES[i] + ".xml", 0));
        }
        return entries;
    }

    @Test
    public void loadsOptionsAndClothesFromBundledFiles() {
        MenuRegistry registry = new MenuRegistry();
        ClothingLoader loader = new ClothingLoader(registry, "/", "clothes", bundled(), new RecordStoreNameComparator());
        loader.loadOptions(true);
        loader.loadOptions(false);
        // Calling loadOptions with true and then with false fills both value tables, twelve
        // numbers each.
        assertArrayEquals(new int[] {20, 18, 14, 6, 6, 6, 0, 20, 38, 4, 10, 16}, registry.getValueTable1());
        assertArrayEquals(new int[] {18, 16, 14, 5, 5, 5, 0, 18, 34, 4, 9, 14}, registry.getValueTable2());

        // A stale element is added first, so the size of 2 below shows that loadAllClothes left no
        // earlier element in the list.
        registry.getEntryList1().addElement("stale");
        loader.loadAllClothes();
        Vector man = registry.getEntryList1();
        assertEquals(2, man.size());
        ClothingItem plain = (ClothingItem) man.elementAt(0);
        // The first item has no pal or palIndex, so both print as null. The second item has pal 1,
        // palIndex 0 and orderBottom false.
        assertEquals("1 1 1 null null 1 4 0 true", plain.id + " " + plain.main + " " + plain.item + " " + plain.pal
                + " " + plain.palIndex + " " + plain.animSize + " " + plain.layerCount + " " + plain.layerShift + " "
                + plain.orderBottom);
        ClothingItem full = (ClothingItem) man.elementAt(1);
        assertEquals("2 2 2 1 0 2 3 1 false", full.id + " " + full.main + " " + full.item + " " + full.pal + " "
                + full.palIndex + " " + full.animSize + " " + full.layerCount + " " + full.layerShift + " "
                + full.orderBottom);
        // The other registry lists get their own first items, with ids 101, 91 and 191.
        assertEquals(101, ((ClothingItem) registry.getEntryList11().elementAt(0)).id);
        assertEquals(91, ((ClothingItem) registry.getEntryList10().elementAt(0)).id);
        assertEquals(191, ((ClothingItem) registry.getEntryList20().elementAt(0)).id);
    }

    @Test
    public void readsRecordEntriesAndRefusesUnknownNames() throws Exception {
        Phone.boot();
        RecordStore store = RecordStore.openRecordStore("clothes-test", true);
        try {
            byte[] data = LzmaTest.data();
            // The record holds packed bytes of LzmaTest.data, which lets the two reads below be
            // told apart.
            byte[] lzma = LzmaTest.pack(data, -1, 3, 0, 2);
            Hashtable entries = new Hashtable();
            entries.put("packed", entry(2, "packed", store.addRecord(lzma, 0, lzma.length)));
            RecordStoreNameComparator stores = new RecordStoreNameComparator();
            stores.addSorted(store);
            ClothingLoader loader = new ClothingLoader(new MenuRegistry(), "/", "clothes", entries, stores);

            // loadEntryBytes returns the unpacked data. openEntryStream returns the stored bytes
            // unchanged, followed by end of stream.
            assertArrayEquals(data, loader.loadEntryBytes("packed"));
            DataInputStream raw = loader.openEntryStream("packed");
            byte[] read = new byte[lzma.length];
            raw.readFully(read);
            assertArrayEquals(lzma, read);
            assertEquals(-1, raw.read());
            // A name that is not in the entry table gives null from both reads and false from
            // playEntry.
            assertNull(loader.loadEntryBytes("unknown"));
            assertNull(loader.openEntryStream("unknown"));
            assertFalse(loader.playEntry("unknown"));
        } finally {
            // Closing and deleting the store in finally lets the next run create it afresh, even
            // when an assertion fails.
            store.closeRecordStore();
            RecordStore.deleteRecordStore("clothes-test");
        }
    }
}
