package ralberen.complaint

/** The complaint row of a request: the fuller RequestModel under the name ComplaintRequest uses. */
typealias ComplaintModel = RequestModel
