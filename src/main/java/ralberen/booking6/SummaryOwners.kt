package ralberen.booking6

import com.elnorix.events.modules.bookingSummary.SummaryActivity

/** The event summary screen a sheet action (dismiss, remove an attendee) works on. */
class DialogOwner(@JvmField val activity: SummaryActivity)

/** The event summary screen whose attendee summary an action rebuilds. */
class ReloadOwner(@JvmField val activity: SummaryActivity)
