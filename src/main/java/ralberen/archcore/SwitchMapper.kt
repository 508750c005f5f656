package ralberen.archcore

typealias SwitchMapper<I, O> = androidx.arch.core.util.Function<I, O>
