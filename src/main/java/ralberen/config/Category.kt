package ralberen.config

/** What a completed booking or request belongs to; tells the success screen what it shows. */
enum class Category { GOLF, ACTIVITY, ACCOMMODATION, EVENTS, DONATION, E_SHOP, CONTACT_CENTER }
