/*
 * Fetches the cart list and the categories for the stored user id from the repository, and exposes
 * each result through its own field. Each load logs the call and passes its field to
 * Strings.setLoading before any request starts. It then launches a coroutine that hands the
 * repository result to that same field.
 */
package ralberen.category

import android.app.Application
import kotlinx.coroutines.launch
import ralberen.util.Strings
import ralberen.eshopee.EShopeeRepository
import ralberen.livedata.a
import ralberen.livedata.x
import ralberen.order.Category
import ralberen.order.CartObject
import ralberen.api3.ApiResult
import ralberen.prefs.SessionStore
import ralberen.logging.Logger
import ralberen.tg.m0

class CategoryListViewModel(application: Application) : a(application) {

    private val repository = EShopeeRepository()

    val categoriesLiveData = x<ApiResult<List<Category>>>()
    val subCategoriesLiveData = x<ApiResult<ArrayList<CartObject>>>()


    fun loadCartList() {
        Logger.getInstance().log(
            Logger.LogLevel.Info,
            "CategoryListViewModel",
            "getCartList",
            "API call: getCartList"
        )
        Strings.setLoading(null, true, null, 5, subCategoriesLiveData)
        ralberen.t.a.a(this).launch(m0.b) {
            subCategoriesLiveData.a(repository.getCartList())
        }
    }

    fun loadCategories() {
        Logger.getInstance().log(
            Logger.LogLevel.Info,
            "CategoryListViewModel",
            "getCategories",
            "API call: getCategoriesList"
        )
        Strings.setLoading(null, true, null, 5, categoriesLiveData)
        ralberen.t.a.a(this).launch(m0.b) {
            // A missing user id falls back to 0, so the category request still runs when no id is
            // stored.
            categoriesLiveData.a(repository.getCategoryList(SessionStore.getUserId(c()) ?: 0))
        }
    }
}
