/*
 * Default texts for numbered menu entries, a refresh text and two interval formats, each a public
 * static non-final String. Each labelN starts as "Menu " followed by N. A field exists only for
 * the numbers declared here, so there is no label8, label17 or label18. Any class can reassign
 * these fields, and a reader gets whatever value was assigned last.
 */
package unnamed;

/**
 * The menu texts MenuRegistry reads. They are not final, so new texts can be set before
 * MenuRegistry.linkMenuEntries relabels the entries. The interval formats put the count where
 * "%" stands.
 */
public final class StringConstants {
	/**
	 * Reassigning a label affects only reads made after the assignment; a reference copied earlier
	 * still points to the old text.
	 */
	public static String label1 = "Menu 1";
	public static String label2 = "Menu 2";
	public static String label3 = "Menu 3";
	public static String label4 = "Menu 4";
	public static String label5 = "Menu 5";
	public static String label6 = "Menu 6";
	public static String label7 = "Menu 7";
	public static String label9 = "Menu 9";
	public static String label10 = "Menu 10";
	public static String label11 = "Menu 11";
	public static String label12 = "Menu 12";
	public static String label13 = "Menu 13";
	public static String label14 = "Menu 14";
	public static String label15 = "Menu 15";
	public static String label16 = "Menu 16";
	public static String label19 = "Menu 19";
	public static String label21 = "Menu 21";
	public static String label23 = "Menu 23";
	public static String label24 = "Menu 24";
	public static String label25 = "Menu 25";
	public static String label26 = "Menu 26";
	public static String label28 = "Menu 28";
	public static String label30 = "Menu 30";
	public static String label32 = "Menu 32";
	public static String label33 = "Menu 33";
	public static String label34 = "Menu 34";
	public static String label35 = "Menu 35";
	public static String label36 = "Menu 36";
	public static String label45 = "Menu 45";
	public static String label47 = "Menu 47";
	public static String label48 = "Menu 48";
	public static String label49 = "Menu 49";
	public static String label50 = "Menu 50";
	public static String label51 = "Menu 51";
	public static String label53 = "Menu 53";
	public static String label55 = "Menu 55";
	public static String label56 = "Menu 56";
	public static String label57 = "Menu 57";
	public static String label58 = "Menu 58";
	public static String label59 = "Menu 59";
	public static String label63 = "Menu 63";
	public static String label65 = "Menu 65";
	public static String label67 = "Menu 67";
	public static String label70 = "Menu 70";
	public static String label71 = "Menu 71";
	public static String label76 = "Menu 76";
	public static String label80 = "Menu 80";
	public static String label81 = "Menu 81";
	public static String label82 = "Menu 82";
	public static String label83 = "Menu 83";
	public static String label84 = "Menu 84";
	public static String label85 = "Menu 85";
	public static String label87 = "Menu 87";
	public static String label88 = "Menu 88";
	public static String label89 = "Menu 89";
	public static String label95 = "Menu 95";
	public static String label96 = "Menu 96";
	public static String label97 = "Menu 97";
	public static String label98 = "Menu 98";
	public static String label99 = "Menu 99";
	/**
	 * The numbering jumps from 99 to 102 here. Entries with no field get no default text from this
	 * class.
	 */
	public static String label102 = "Menu 102";
	public static String label103 = "Menu 103";
	public static String label104 = "Menu 104";
	public static String label105 = "Menu 105";
	public static String label106 = "Menu 106";
	public static String label107 = "Menu 107";
	public static String label109 = "Menu 109";
	public static String label110 = "Menu 110";
	public static String label111 = "Menu 111";
	public static String label113 = "Menu 113";
	public static String label118 = "Menu 118";
	public static String label119 = "Menu 119";
	public static String label120 = "Menu 120";
	public static String label122 = "Menu 122";
	public static String label123 = "Menu 123";
	public static String label124 = "Menu 124";
	public static String label125 = "Menu 125";
	/**
	 * refreshLabel98 is a separate field from label98. The two start with different texts, and
	 * reassigning one leaves the other unchanged.
	 */
	public static String refreshLabel98 = "Refresh";
	/**
	 * Placing the count where "%" stands turns a count of 15 into "15 min"; the text around "%" is
	 * kept as written.
	 */
	public static String shortIntervalFormat = "% min";
	/**
	 * The same rule turns a count of 2 into "2 h". The format holds one "%", so it takes one
	 * count.
	 */
	public static String longIntervalFormat = "% h";
}
