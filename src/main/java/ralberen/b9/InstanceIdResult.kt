package ralberen.b9

/** Firebase's InstanceIdResult under its obfuscated name. */
interface a

/** The InstanceIdResult that carries the push token in a. */
class v0(@JvmField val a: String?) : ralberen.b9.a
