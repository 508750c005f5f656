package ralberen.model

/** The server's error object (errorViewModel) under the name the address repository uses. */
typealias BaseErrorViewModel = ErrorViewModel
