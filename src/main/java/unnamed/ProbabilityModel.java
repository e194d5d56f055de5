/*
 * Holds 768 zeroed shorts; the constructor ignores its LiteralDecoder argument.
 */
package unnamed;

final class ProbabilityModel {

    short[] probabilities = new short[768];
	
	ProbabilityModel(LiteralDecoder enclosingInstance) {
		
	}
}
