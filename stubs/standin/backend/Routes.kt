/* Stand-in backend: the list of areas whose calls it serves (each area's *Routes file). */
package standin.backend

object Routes {
    fun registerAll() {
        LauncherRoutes.register()
        DashboardRoutes.register()
        LoginRoutes.register()
        BookingRoutes.register()
        TempleRoutes.register()
        MediaRoutes.register()
        ContactRoutes.register()
        ProfileRoutes.register()
        ShopRoutes.register()
        EventRoutes.register()
    }
}
