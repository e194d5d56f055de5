package unnamed;

/**
 * Wraps one string. Indices follow the String.substring and charAt rules, which throw when out of
 * range.
 */
public class TextSource {

	/**
	 * @param start 开始的位置
	 * @param end 结束的位置
	 * @return 一个初始化后的子串以start为起始位置,以end为结束位置
	 */
	public String substring(int start, int end) {
		return text.substring(start, end);
	}

	/**
	 * @param charIndex 位置
	 * @return char with charIndex
	 */
	public char charAt(int charIndex) {
		return text.charAt(charIndex);
	}

	/**
	 * @param charIndex 位置
	 * @return whether charIndex is at or past the end of the string
	 */
	public boolean isAtEnd(int charIndex) {
		// Negative indices return false.
		if (charIndex >= text.length()) {
			return true;
		}
		return false;
	}

	/**
	 * @param str 想要处理的文字内容
	 */
	public TextSource(String str) {
		text = str;
	}

	// the string content
	private final String text;

}
