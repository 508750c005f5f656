package ralberen.o1

/** Obfuscated view-model base; its subclasses pass the application, so it is AndroidViewModel. */
typealias a = ralberen.livedata.AndroidViewModel
