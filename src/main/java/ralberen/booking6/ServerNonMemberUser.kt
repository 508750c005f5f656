package ralberen.booking6

/** A non-member attendee as the booking request sends it: the ServerNonMemberUserObject. */
typealias ServerNonMemberUser = ServerNonMemberUserObject
