package ralberen.descriptions

/**
 * Report settings: a default one, an optional one for annotations under migration, and one per
 * annotation name; each is described by its [Setting.description].
 */
class ServerInfo(
    val defaultSetting: Setting,
    val migrationSetting: Setting?,
    val namedSettings: Map<String, Setting>
) {
    class Setting(val description: String)

}
