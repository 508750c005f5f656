/*
 * Collects setting descriptions from a ServerInfo into an array: the default setting first, then
 * any migration setting, then each named setting.
 */
package ralberen.descriptions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ServerDescriptionsLambda(
private final val info: ServerInfo) : Lambda<Array<String>>(0), Function0<Array<String>> {
  override final fun invoke(): Array<String> {
    val list = ArrayList<String>()
    list.add(info.defaultSetting.description)
    info.migrationSetting?.let {
      list.add("under-migration:" + it.description)
    }
    info.namedSettings.let {
      for ((k, v) in it) {
        // A named setting "eu" with description "x" becomes "@eu:x".
        list.add("@$k:${v.description}")
      }
    }
    return list.toTypedArray()
  }
}
