package ralberen.ranges

/** Kotlin's CharRange (start..endInclusive) under the name FeatureGate uses, for Java callers. */
class CharRange(start: Char, endInclusive: Char) : Iterable<Char> by kotlin.ranges.CharRange(start, endInclusive)
