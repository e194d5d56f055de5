package unnamed;

/**
 * The literal coder state: LzmaDecoder.setProperties sets lc, lp and lpMask and builds one
 * ProbabilityModel per context in models; decode picks and walks them.
 */
final class LiteralDecoder {
	int lc;
	int lp;
	int lpMask;
	ProbabilityModel[] models;

	/**
	 * The enclosing decoder argument is not needed, and models stays null until setProperties.
	 */
	LiteralDecoder(LzmaDecoder enclosingInstance) {
	}
}
