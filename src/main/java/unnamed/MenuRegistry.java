/*
 * Keeps one shared set of Choice menu entries, each built from a numeric code and a label read
 * from StringConstants, together with twenty Vectors, three int tables of 12, four long
 * timestamps, two int states and an ObjectPool built with 10. Only entry 0 exists after
 * construction: initMenuEntries creates every other entry, and linkMenuEntries, which needs those
 * entries, later rewrites their labels in place from the current strings. Codes 46, 66 and 102
 * each belong to more than one entry, and many entries share a label. The getters hand out the
 * live Vectors and arrays, so callers change registry state directly.
 */
package unnamed;

import java.util.Vector;

public final class MenuRegistry {
    /**
     * Public and also returned by getPool, so field access and the getter reach the same pool
     * object.
     */
    public ObjectPool pool = new ObjectPool(10);
    /**
     * The one entry made at construction, with code 0 and a null label, so it can be used before
     * initMenuEntries runs; initMenuEntries does not replace it, so its label stays null.
     */
    public Choice menuEntry0 = new Choice(0, null);
    /**
     * Every other entry stays null until initMenuEntries runs; dereferencing one earlier throws
     * NullPointerException.
     */
    public Choice menuEntry1 = null;
    public Choice menuEntry2 = null;
    public Choice menuEntry4 = null;
    public Choice menuEntry5 = null;
    /**
     * Private with no getter, so code outside this class cannot reach the entry with code 6; only
     * the two init methods set it.
     */
    private Choice menuEntry6 = null;
    public Choice menuEntry53 = null;
    public Choice menuEntry63 = null;
    public Choice menuEntry45 = null;
    public Choice menuEntry37 = null;
    public Choice menuEntry38 = null;
    public Choice menuEntry39 = null;
    public Choice menuEntry40 = null;
    public Choice menuEntry41 = null;
    public Choice menuEntry42 = null;
    public Choice menuEntry43 = null;
    public Choice menuEntry44 = null;
    public Choice menuEntry36 = null;
    public Choice menuEntry89 = null;
    public Choice menuEntry109 = null;
    public Choice menuEntry67 = null;
    public Choice menuEntry98 = null;
    public Choice menuEntry7 = null;
    public Choice menuEntry8 = null;
    public Choice menuEntry35 = null;
    /**
     * First of four entries with code 66 (66a to 66d), all labelled label13; they are distinct
     * objects, so matching on code cannot tell them apart.
     */
    public Choice menuEntry66a = null;
    public Choice menuEntry9 = null;
    public Choice menuEntry10 = null;
    public Choice menuEntry11 = null;
    public Choice menuEntry3 = null;
    public Choice menuEntry28 = null;
    public Choice menuEntry29 = null;
    public Choice menuEntry129 = null;
    public Choice menuEntry117 = null;
    public Choice menuEntry118 = null;
    public Choice menuEntry12 = null;
    public Choice menuEntry13 = null;
    public Choice menuEntry14 = null;
    public Choice menuEntry15 = null;
    public Choice menuEntry16 = null;
    public Choice menuEntry17 = null;
    public Choice menuEntry18 = null;
    public Choice menuEntry19 = null;
    public Choice menuEntry20 = null;
    public Choice menuEntry21 = null;
    public Choice menuEntry22 = null;
    public Choice menuEntry54 = null;
    public Choice menuEntry119 = null;
    public Choice menuEntry23 = null;
    public Choice menuEntry24 = null;
    public Choice menuEntry25 = null;
    public Choice menuEntry26 = null;
    public Choice menuEntry27 = null;
    public Choice menuEntry32 = null;
    public Choice menuEntry76 = null;
    public Choice menuEntry85 = null;
    public Choice menuEntry120 = null;
    public Choice menuEntry30 = null;
    public Choice menuEntry31 = null;
    public Choice menuEntry33 = null;
    public Choice menuEntry50 = null;
    public Choice menuEntry34 = null;
    public Choice menuEntry99 = null;
    public Choice menuEntry66b = null;
    /**
     * Private like menuEntry6; the entry with code 122 is only set up by the two init methods.
     */
    private Choice menuEntry122 = null;
    public Choice menuEntry123 = null;
    /**
     * Shares code 102 and label102 with menuEntry102b, but the two are separate objects.
     */
    public Choice menuEntry102a = null;
    public Choice menuEntry124 = null;
    public Choice menuEntry125 = null;
    /**
     * Code 46 belongs to three entries (46a, 46b, 46c), each labelled label35, the same label as
     * menuEntry35.
     */
    public Choice menuEntry46a = null;
    public Choice menuEntry47 = null;
    public Choice menuEntry48 = null;
    public Choice menuEntry49 = null;
    public Choice menuEntry96 = null;
    public Choice menuEntry51 = null;
    public Choice menuEntry97 = null;
    public Choice menuEntry52 = null;
    public Choice menuEntry56 = null;
    public Choice menuEntry57 = null;
    public Choice menuEntry58 = null;
    public Choice menuEntry46b = null;
    public Choice menuEntry66c = null;
    public Choice menuEntry59 = null;
    public Choice menuEntry60 = null;
    public Choice menuEntry61 = null;
    public Choice menuEntry62 = null;
    public Choice menuEntry100 = null;
    public Choice menuEntry55 = null;
    public Choice menuEntry126 = null;
    public Choice menuEntry64 = null;
    public Choice menuEntry65 = null;
    public Choice menuEntry87 = null;
    public Choice menuEntry88 = null;
    public Choice menuEntry68 = null;
    public Choice menuEntry69 = null;
    public Choice menuEntry121 = null;
    public Choice menuEntry70 = null;
    public Choice menuEntry78 = null;
    public Choice menuEntry79 = null;
    public Choice menuEntry114 = null;
    public Choice menuEntry77 = null;
    public Choice menuEntry86 = null;
    public Choice menuEntry71 = null;
    public Choice menuEntry72 = null;
    public Choice menuEntry73 = null;
    public Choice menuEntry74 = null;
    public Choice menuEntry75 = null;
    public Choice menuEntry80 = null;
    public Choice menuEntry81 = null;
    public Choice menuEntry82 = null;
    public Choice menuEntry83 = null;
    public Choice menuEntry84 = null;
    public Choice menuEntry90 = null;
    public Choice menuEntry91 = null;
    public Choice menuEntry92 = null;
    public Choice menuEntry93 = null;
    public Choice menuEntry94 = null;
    public Choice menuEntry95 = null;
    public Choice menuEntry101 = null;
    public Choice menuEntry102b = null;
    public Choice menuEntry103 = null;
    public Choice menuEntry104 = null;
    public Choice menuEntry105 = null;
    public Choice menuEntry106 = null;
    public Choice menuEntry66d = null;
    public Choice menuEntry107 = null;
    public Choice menuEntry108 = null;
    public Choice menuEntry46c = null;
    public Choice menuEntry110 = null;
    public Choice menuEntry111 = null;
    public Choice menuEntry112 = null;
    public Choice menuEntry113 = null;
    public Choice menuEntry115 = null;
    public Choice menuEntry116 = null;
    public Choice menuEntry127 = null;
    public Choice menuEntry128 = null;
    /**
     * Twenty lists that start empty; being final, each field always refers to the same Vector,
     * whose contents anyone holding a getter's result can change.
     */
    private final Vector entryList1 = new Vector();
    private final Vector entryList2 = new Vector();
    private final Vector entryList3 = new Vector();
    private final Vector entryList4 = new Vector();
    private final Vector entryList5 = new Vector();
    private final Vector entryList6 = new Vector();
    private final Vector entryList7 = new Vector();
    private final Vector entryList8 = new Vector();
    private final Vector entryList9 = new Vector();
    private final Vector entryList10 = new Vector();
    private final Vector entryList11 = new Vector();
    private final Vector entryList12 = new Vector();
    private final Vector entryList13 = new Vector();
    private final Vector entryList14 = new Vector();
    private final Vector entryList15 = new Vector();
    private final Vector entryList16 = new Vector();
    private final Vector entryList17 = new Vector();
    private final Vector entryList18 = new Vector();
    private final Vector entryList19 = new Vector();
    private final Vector entryList20 = new Vector();
    /**
     * Four timestamps and two states, written only through the plain setters below, which accept
     * any value; the longs start at 0 and the states are set to 0 explicitly.
     */
    private long timestampA;
    private long timestampB;
    private int stateA = 0;
    private long timestampC;
    private long timestampD;
    private int stateB = 0;
    /**
     * Three tables of 12 ints, all zero at first; valueTable1 and valueTable2 are never reassigned
     * here, and valueTable3 keeps length 12 because only arrays of the same length can replace it.
     */
    private int[] valueTable1 = new int[12];
    private int[] valueTable2 = new int[12];
    private int[] valueTable3 = new int[12];
   
    /**
     * The timestamp and state accessors do no checking or conversion: a value passed to a setter
     * comes back unchanged from the matching getter.
     */
    public final long getTimestampA() {
        return this.timestampA;
    }
   
    public final void setTimestampA(long value) {
        this.timestampA = value;
    }
   
    public final long getTimestampB() {
        return this.timestampB;
    }
   
    public final void setTimestampB(long value) {
        this.timestampB = value;
    }
   
    public final int getStateA() {
        return this.stateA;
    }
   
    public final void setStateA(int value) {
        this.stateA = value;
    }
   
    public final long getTimestampC() {
        return this.timestampC;
    }
   
    public final void setTimestampC(long value) {
        this.timestampC = value;
    }
   
    public final long getTimestampD() {
        return this.timestampD;
    }
   
    public final void setTimestampD(long value) {
        this.timestampD = value;
    }
   
    public final int getStateB() {
        return this.stateB;
    }
   
    public final void setStateB(int value) {
        this.stateB = value;
    }
   
    public final ObjectPool getPool() {
        return this.pool;
    }
   
    /**
     * The flag picks the table: true reads valueTable1, false reads valueTable2, both at the same
     * index. For example, getValueFrom(false, 3) returns valueTable2[3]. An index outside 0 to 11
     * throws ArrayIndexOutOfBoundsException.
     */
    public final int getValueFrom(boolean isMen, int index) {
        return isMen ? valueTable1[index] : valueTable2[index];
    }
   
    /**
     * Returns the array itself, so writes into it show up in later getValueFrom(true, i) calls.
     */
    public final int[] getValueTable1() {
        return valueTable1;
    }
   
    /**
     * Returns the array itself, so writes into it show up in later getValueFrom(false, i) calls.
     */
    public final int[] getValueTable2() {
        return valueTable2;
    }
   
    /**
     * Reads the current valueTable3, which after a successful setValueTable3 is the caller's own
     * array.
     */
    public final int getValueTable3Entry(int index) {
        return valueTable3[index];
    }
   
    /**
     * An array fetched here before setValueTable3 swaps the table stops being the registry's, so
     * writes into it no longer reach later reads.
     */
    public final int[] getValueTable3() {
        return valueTable3;
    }
   
    // Only replaces the table when the new one has the same length
    public final void setValueTable3(int[] newValues) {
        // An array of another length is dropped with no signal: an int[12] is stored, while an
        // int[10] is ignored and the old table stays. A null argument throws NullPointerException
        // at .length. An accepted array is stored without copying, so the caller keeps write
        // access to it.
        if (this.valueTable3.length == newValues.length) {
            this.valueTable3 = newValues;
        }
    }
   
    /**
     * Each getEntryListN returns the field entryListN itself, not a copy, so elements added or
     * removed through it change the registry's list.
     */
    public final Vector getEntryList1() {
        return entryList1;
    }
   
    public final Vector getEntryList2() {
        return entryList2;
    }
   
    public final Vector getEntryList3() {
        return entryList3;
    }
   
    public final Vector getEntryList4() {
        return entryList4;
    }
   
    public final Vector getEntryList5() {
        return entryList5;
    }
   
    public final Vector getEntryList6() {
        return entryList6;
    }
   
    public final Vector getEntryList7() {
        return entryList7;
    }
   
    public final Vector getEntryList8() {
        return entryList8;
    }
   
    public final Vector getEntryList9() {
        return entryList9;
    }
   
    public final Vector getEntryList10() {
        return entryList10;
    }
   
    public final Vector getEntryList11() {
        return entryList11;
    }
   
    public final Vector getEntryList12() {
        return entryList12;
    }
   
    public final Vector getEntryList13() {
        return entryList13;
    }
   
    public final Vector getEntryList14() {
        return entryList14;
    }
   
    public final Vector getEntryList15() {
        return entryList15;
    }
   
    public final Vector getEntryList16() {
        return entryList16;
    }
   
    public final Vector getEntryList17() {
        return entryList17;
    }
   
    public final Vector getEntryList18() {
        return entryList18;
    }
   
    public final Vector getEntryList19() {
        return entryList19;
    }
   
    public final Vector getEntryList20() {
        return entryList20;
    }
   
    /**
     * Creates a fresh Choice for each entry except entry 0. Running it again replaces every
     * object, so references taken from the fields before the second run keep the old entries and
     * miss later label updates from linkMenuEntries.
     */
    public final void initMenuEntries() {
        menuEntry1 = new Choice(1, StringConstants.label1);
        menuEntry2 = new Choice(2, StringConstants.label2);
        menuEntry4 = new Choice(4, StringConstants.label4);
        menuEntry5 = new Choice(5, StringConstants.label5);
        menuEntry6 = new Choice(6, StringConstants.label6);
        menuEntry45 = new Choice(45, StringConstants.label45);
        menuEntry63 = new Choice(63, StringConstants.label63);
        // Codes 37 to 40 fill the '%' of shortIntervalFormat with 1, 5, 15 and 30, and codes 41 to
        // 44 fill longIntervalFormat with 1, 3, 12 and 24. Because replace swaps every '%', a
        // format containing two '%' gets the number twice.
        menuEntry37 = new Choice(37, TextLayout.replace(StringConstants.shortIntervalFormat, "%", "1"));
        menuEntry38 = new Choice(38, TextLayout.replace(StringConstants.shortIntervalFormat, "%", "5"));
        menuEntry39 = new Choice(39, TextLayout.replace(StringConstants.shortIntervalFormat, "%", "15"));
        menuEntry40 = new Choice(40, TextLayout.replace(StringConstants.shortIntervalFormat, "%", "30"));
        menuEntry41 = new Choice(41, TextLayout.replace(StringConstants.longIntervalFormat, "%", "1"));
        menuEntry42 = new Choice(42, TextLayout.replace(StringConstants.longIntervalFormat, "%", "3"));
        menuEntry43 = new Choice(43, TextLayout.replace(StringConstants.longIntervalFormat, "%", "12"));
        menuEntry44 = new Choice(44, TextLayout.replace(StringConstants.longIntervalFormat, "%", "24"));
        menuEntry53 = new Choice(53, StringConstants.label53);
        menuEntry36 = new Choice(36, StringConstants.label36);
        menuEntry89 = new Choice(89, StringConstants.label89);
        menuEntry7 = new Choice(7, StringConstants.label7);
        // Code 8 borrows label4 from entry 4; many later entries likewise borrow another code's
        // label, so a label alone does not identify its entry.
        menuEntry8 = new Choice(8, StringConstants.label4);
        menuEntry35 = new Choice(35, StringConstants.label35);
        // label13 is shared by many entries, including all four with code 66.
        menuEntry66a = new Choice(66, StringConstants.label13);
        menuEntry67 = new Choice(67, StringConstants.label67);
        // Starts with label98, but linkMenuEntries later sets refreshLabel98, so the text before
        // linking can differ from the text after.
        menuEntry98 = new Choice(98, StringConstants.label98);
        menuEntry109 = new Choice(109, StringConstants.label109);
        menuEntry9 = new Choice(9, StringConstants.label9);
        menuEntry10 = new Choice(10, StringConstants.label10);
        menuEntry11 = new Choice(11, StringConstants.label11);
        menuEntry3 = new Choice(3, StringConstants.label3);
        menuEntry28 = new Choice(28, StringConstants.label28);
        menuEntry29 = new Choice(29, StringConstants.label13);
        // Code 129 takes label33, the label of entry 33.
        menuEntry129 = new Choice(129, StringConstants.label33);
        menuEntry117 = new Choice(117, StringConstants.label24);
        menuEntry118 = new Choice(118, StringConstants.label118);
        menuEntry12 = new Choice(12, StringConstants.label12);
        menuEntry13 = new Choice(13, StringConstants.label13);
        menuEntry14 = new Choice(14, StringConstants.label14);
        menuEntry15 = new Choice(15, StringConstants.label15);
        menuEntry16 = new Choice(16, StringConstants.label16);
        menuEntry17 = new Choice(17, StringConstants.label13);
        menuEntry18 = new Choice(18, StringConstants.label13);
        menuEntry19 = new Choice(19, StringConstants.label19);
        menuEntry20 = new Choice(20, StringConstants.label13);
        menuEntry21 = new Choice(21, StringConstants.label21);
        menuEntry22 = new Choice(22, StringConstants.label13);
        menuEntry54 = new Choice(54, StringConstants.label13);
        menuEntry119 = new Choice(119, StringConstants.label119);
        menuEntry23 = new Choice(23, StringConstants.label23);
        menuEntry24 = new Choice(24, StringConstants.label24);
        menuEntry25 = new Choice(25, StringConstants.label25);
        menuEntry26 = new Choice(26, StringConstants.label26);
        menuEntry27 = new Choice(27, StringConstants.label11);
        menuEntry32 = new Choice(32, StringConstants.label32);
        menuEntry76 = new Choice(76, StringConstants.label76);
        menuEntry85 = new Choice(85, StringConstants.label85);
        menuEntry120 = new Choice(120, StringConstants.label120);
        menuEntry30 = new Choice(30, StringConstants.label30);
        menuEntry31 = new Choice(31, StringConstants.label16);
        menuEntry33 = new Choice(33, StringConstants.label33);
        menuEntry50 = new Choice(50, StringConstants.label50);
        menuEntry34 = new Choice(34, StringConstants.label34);
        menuEntry99 = new Choice(99, StringConstants.label99);
        // Second entry with code 66, built exactly like menuEntry66a but as a separate object.
        menuEntry66b = new Choice(66, StringConstants.label13);
        menuEntry122 = new Choice(122, StringConstants.label122);
        menuEntry123 = new Choice(123, StringConstants.label123);
        // Built the same way as menuEntry102b further down.
        menuEntry102a = new Choice(102, StringConstants.label102);
        menuEntry124 = new Choice(124, StringConstants.label124);
        menuEntry125 = new Choice(125, StringConstants.label125);
        menuEntry46a = new Choice(46, StringConstants.label35);
        menuEntry47 = new Choice(47, StringConstants.label47);
        menuEntry48 = new Choice(48, StringConstants.label48);
        menuEntry49 = new Choice(49, StringConstants.label49);
        menuEntry96 = new Choice(96, StringConstants.label96);
        menuEntry51 = new Choice(51, StringConstants.label51);
        menuEntry97 = new Choice(97, StringConstants.label97);
        menuEntry52 = new Choice(52, StringConstants.label13);
        menuEntry56 = new Choice(56, StringConstants.label56);
        menuEntry57 = new Choice(57, StringConstants.label57);
        menuEntry58 = new Choice(58, StringConstants.label58);
        // Second code-46 entry; 46a, 46b and 46c are built alike but remain separate objects.
        menuEntry46b = new Choice(46, StringConstants.label35);
        menuEntry66c = new Choice(66, StringConstants.label13);
        menuEntry59 = new Choice(59, StringConstants.label59);
        menuEntry60 = new Choice(60, StringConstants.label47);
        menuEntry61 = new Choice(61, StringConstants.label48);
        menuEntry62 = new Choice(62, StringConstants.label49);
        // Code 100 reuses label99, the label of menuEntry99.
        menuEntry100 = new Choice(100, StringConstants.label99);
        menuEntry55 = new Choice(55, StringConstants.label55);
        menuEntry126 = new Choice(126, StringConstants.label13);
        menuEntry64 = new Choice(64, StringConstants.label13);
        menuEntry65 = new Choice(65, StringConstants.label65);
        menuEntry87 = new Choice(87, StringConstants.label87);
        menuEntry88 = new Choice(88, StringConstants.label88);
        menuEntry68 = new Choice(68, StringConstants.label12);
        menuEntry69 = new Choice(69, StringConstants.label13);
        menuEntry121 = new Choice(121, StringConstants.label55);
        menuEntry70 = new Choice(70, StringConstants.label70);
        menuEntry78 = new Choice(78, StringConstants.label23);
        menuEntry114 = new Choice(114, StringConstants.label24);
        menuEntry79 = new Choice(79, StringConstants.label11);
        menuEntry77 = new Choice(77, StringConstants.label76);
        menuEntry86 = new Choice(86, StringConstants.label85);
        menuEntry71 = new Choice(71, StringConstants.label71);
        menuEntry72 = new Choice(72, StringConstants.label4);
        menuEntry73 = new Choice(73, StringConstants.label51);
        menuEntry74 = new Choice(74, StringConstants.label28);
        menuEntry75 = new Choice(75, StringConstants.label13);
        menuEntry80 = new Choice(80, StringConstants.label80);
        menuEntry81 = new Choice(81, StringConstants.label81);
        menuEntry82 = new Choice(82, StringConstants.label82);
        menuEntry83 = new Choice(83, StringConstants.label83);
        menuEntry84 = new Choice(84, StringConstants.label84);
        // Codes 90 to 93 take the labels of codes 80 to 83 one for one, and code 94 takes label34.
        menuEntry90 = new Choice(90, StringConstants.label80);
        menuEntry91 = new Choice(91, StringConstants.label81);
        menuEntry92 = new Choice(92, StringConstants.label82);
        menuEntry93 = new Choice(93, StringConstants.label83);
        menuEntry94 = new Choice(94, StringConstants.label34);
        menuEntry95 = new Choice(95, StringConstants.label95);
        // Codes 95 and 101 share label95.
        menuEntry101 = new Choice(101, StringConstants.label95);
        menuEntry102b = new Choice(102, StringConstants.label102);
        menuEntry103 = new Choice(103, StringConstants.label103);
        menuEntry104 = new Choice(104, StringConstants.label104);
        menuEntry105 = new Choice(105, StringConstants.label105);
        menuEntry106 = new Choice(106, StringConstants.label106);
        menuEntry66d = new Choice(66, StringConstants.label13);
        menuEntry107 = new Choice(107, StringConstants.label107);
        menuEntry108 = new Choice(108, StringConstants.label34);
        menuEntry46c = new Choice(46, StringConstants.label35);
        menuEntry110 = new Choice(110, StringConstants.label110);
        menuEntry111 = new Choice(111, StringConstants.label111);
        menuEntry112 = new Choice(112, StringConstants.label28);
        menuEntry113 = new Choice(113, StringConstants.label113);
        menuEntry115 = new Choice(115, StringConstants.label19);
        menuEntry116 = new Choice(116, StringConstants.label13);
        menuEntry127 = new Choice(127, StringConstants.label71);
        menuEntry128 = new Choice(128, StringConstants.label13);
    }

    // Reassigns the labels of the existing entries from the current string table
    public final void linkMenuEntries() {
        // Throws NullPointerException on the first field if initMenuEntries has not run. Labels
        // are updated in place, so references to the entries held elsewhere see the new text.
        // Entry 0 has no label and is not assigned here.
        menuEntry1.label = StringConstants.label1;
        // Each assignment stands alone, so the order here need not follow the order in
        // initMenuEntries.
        menuEntry2.label = StringConstants.label2;
        menuEntry4.label = StringConstants.label4;
        menuEntry5.label = StringConstants.label5;
        menuEntry6.label = StringConstants.label6;
        menuEntry53.label = StringConstants.label53;
        // Sets refreshLabel98 instead of the label98 that the entry was created with.
        menuEntry98.label = StringConstants.refreshLabel98;
        menuEntry45.label = StringConstants.label45;
        menuEntry63.label = StringConstants.label63;
        // Rebuilds the interval labels from the current format strings, using the same numbers as
        // initMenuEntries; changing a number in only one of the two methods makes that label
        // change when linking runs.
        menuEntry37.label = TextLayout.replace(StringConstants.shortIntervalFormat, "%", "1");
        menuEntry38.label = TextLayout.replace(StringConstants.shortIntervalFormat, "%", "5");
        menuEntry39.label = TextLayout.replace(StringConstants.shortIntervalFormat, "%", "15");
        menuEntry40.label = TextLayout.replace(StringConstants.shortIntervalFormat, "%", "30");
        menuEntry41.label = TextLayout.replace(StringConstants.longIntervalFormat, "%", "1");
        menuEntry42.label = TextLayout.replace(StringConstants.longIntervalFormat, "%", "3");
        menuEntry43.label = TextLayout.replace(StringConstants.longIntervalFormat, "%", "12");
        menuEntry44.label = TextLayout.replace(StringConstants.longIntervalFormat, "%", "24");
        menuEntry36.label = StringConstants.label36;
        menuEntry89.label = StringConstants.label89;
        menuEntry109.label = StringConstants.label109;
        menuEntry67.label = StringConstants.label67;
        menuEntry7.label = StringConstants.label7;
        // Borrowed labels repeat the choices made in initMenuEntries; an entry set there but left
        // out here keeps its creation-time text after linking.
        menuEntry8.label = StringConstants.label4;
        menuEntry35.label = StringConstants.label35;
        // First of the four code-66 entries; each one is updated separately because they are
        // distinct objects.
        menuEntry66a.label = StringConstants.label13;
        menuEntry9.label = StringConstants.label9;
        menuEntry10.label = StringConstants.label10;
        menuEntry11.label = StringConstants.label11;
        menuEntry3.label = StringConstants.label3;
        menuEntry28.label = StringConstants.label28;
        menuEntry29.label = StringConstants.label13;
        menuEntry129.label = StringConstants.label33;
        menuEntry117.label = StringConstants.label24;
        menuEntry118.label = StringConstants.label118;
        menuEntry12.label = StringConstants.label12;
        menuEntry13.label = StringConstants.label13;
        menuEntry14.label = StringConstants.label14;
        menuEntry15.label = StringConstants.label15;
        menuEntry16.label = StringConstants.label16;
        menuEntry17.label = StringConstants.label13;
        menuEntry18.label = StringConstants.label13;
        menuEntry19.label = StringConstants.label19;
        menuEntry20.label = StringConstants.label13;
        menuEntry21.label = StringConstants.label21;
        menuEntry22.label = StringConstants.label13;
        menuEntry54.label = StringConstants.label13;
        menuEntry119.label = StringConstants.label119;
        menuEntry23.label = StringConstants.label23;
        menuEntry24.label = StringConstants.label24;
        menuEntry25.label = StringConstants.label25;
        menuEntry26.label = StringConstants.label26;
        menuEntry27.label = StringConstants.label11;
        menuEntry32.label = StringConstants.label32;
        menuEntry76.label = StringConstants.label76;
        menuEntry85.label = StringConstants.label85;
        menuEntry120.label = StringConstants.label120;
        menuEntry30.label = StringConstants.label30;
        menuEntry31.label = StringConstants.label16;
        menuEntry33.label = StringConstants.label33;
        menuEntry50.label = StringConstants.label50;
        menuEntry34.label = StringConstants.label34;
        menuEntry99.label = StringConstants.label99;
        menuEntry66b.label = StringConstants.label13;
        // The private entry with code 122 is updated like the public ones.
        menuEntry122.label = StringConstants.label122;
        menuEntry123.label = StringConstants.label123;
        // Both 102a and 102b (further down) receive label102 again.
        menuEntry102a.label = StringConstants.label102;
        menuEntry124.label = StringConstants.label124;
        menuEntry125.label = StringConstants.label125;
        menuEntry46a.label = StringConstants.label35;
        menuEntry47.label = StringConstants.label47;
        menuEntry48.label = StringConstants.label48;
        menuEntry49.label = StringConstants.label49;
        menuEntry96.label = StringConstants.label96;
        menuEntry51.label = StringConstants.label51;
        menuEntry97.label = StringConstants.label97;
        menuEntry52.label = StringConstants.label13;
        menuEntry56.label = StringConstants.label56;
        menuEntry57.label = StringConstants.label57;
        menuEntry58.label = StringConstants.label58;
        // 46a, 46b and 46c all receive label35 again.
        menuEntry46b.label = StringConstants.label35;
        menuEntry66c.label = StringConstants.label13;
        menuEntry59.label = StringConstants.label59;
        menuEntry60.label = StringConstants.label47;
        menuEntry61.label = StringConstants.label48;
        menuEntry62.label = StringConstants.label49;
        menuEntry100.label = StringConstants.label99;
        menuEntry55.label = StringConstants.label55;
        menuEntry126.label = StringConstants.label13;
        menuEntry64.label = StringConstants.label13;
        menuEntry65.label = StringConstants.label65;
        menuEntry87.label = StringConstants.label87;
        menuEntry88.label = StringConstants.label88;
        menuEntry68.label = StringConstants.label12;
        menuEntry69.label = StringConstants.label13;
        menuEntry121.label = StringConstants.label55;
        menuEntry70.label = StringConstants.label70;
        menuEntry78.label = StringConstants.label23;
        menuEntry79.label = StringConstants.label11;
        menuEntry114.label = StringConstants.label24;
        menuEntry77.label = StringConstants.label76;
        menuEntry86.label = StringConstants.label85;
        menuEntry71.label = StringConstants.label71;
        menuEntry72.label = StringConstants.label4;
        menuEntry73.label = StringConstants.label51;
        menuEntry74.label = StringConstants.label28;
        menuEntry75.label = StringConstants.label13;
        menuEntry80.label = StringConstants.label80;
        menuEntry81.label = StringConstants.label81;
        menuEntry82.label = StringConstants.label82;
        menuEntry83.label = StringConstants.label83;
        menuEntry84.label = StringConstants.label84;
        // Codes 90 to 93 again mirror the labels of codes 80 to 83.
        menuEntry90.label = StringConstants.label80;
        menuEntry91.label = StringConstants.label81;
        menuEntry92.label = StringConstants.label82;
        menuEntry93.label = StringConstants.label83;
        menuEntry94.label = StringConstants.label34;
        menuEntry95.label = StringConstants.label95;
        menuEntry101.label = StringConstants.label95;
        menuEntry102b.label = StringConstants.label102;
        menuEntry103.label = StringConstants.label103;
        menuEntry104.label = StringConstants.label104;
        menuEntry105.label = StringConstants.label105;
        menuEntry106.label = StringConstants.label106;
        menuEntry66d.label = StringConstants.label13;
        menuEntry107.label = StringConstants.label107;
        menuEntry108.label = StringConstants.label34;
        menuEntry46c.label = StringConstants.label35;
        menuEntry110.label = StringConstants.label110;
        menuEntry111.label = StringConstants.label111;
        menuEntry112.label = StringConstants.label28;
        menuEntry113.label = StringConstants.label113;
        menuEntry115.label = StringConstants.label19;
        menuEntry116.label = StringConstants.label13;
        // Code 127 borrows label71 from entry 71.
        menuEntry127.label = StringConstants.label71;
        menuEntry128.label = StringConstants.label13;
    }
}
