package ralberen.stdlib

typealias Pair<A, B> = kotlin.Pair<A, B>
