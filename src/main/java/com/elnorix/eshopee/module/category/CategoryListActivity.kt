/*
 * Shows a flat list of categories, each followed by its subcategories, and switches the cart menu
 * icon between filled and empty based on a cart list result. onCreate wires two LiveData observers
 * and starts the category load, while onResume reloads the cart list each time the screen comes
 * back to the foreground. The cart result may arrive before or after onCreateOptionsMenu creates
 * menuItem, so the flag hasCartItems is stored and whichever runs second applies the icon.
 * Category errors switch the list to its error state and go to DateUtils2.handleError, but cart
 * errors are only logged.
 */
package com.elnorix.eshopee.module.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnorix.eshopee.module.cart.MyCartActivity
import kotlinx.android.synthetic.main.category_list_activity.*
import ralberen.category.CategoryAdapter
import ralberen.categories.CategoryItem
import ralberen.categories.CategoryItemType
import ralberen.category.CategoryListViewModel
import ralberen.logging.Logger
import ralberen.resources.R
import ralberen.utils.DateUtils2

class CategoryListActivity : AppCompatActivity() {

    /**
     * Builds the launch intent with no extras, so the screen needs no input from its caller.
     */
    companion object {
        fun createIntent(context: Context) = Intent(context, CategoryListActivity::class.java)
    }

    lateinit var context: Context
    lateinit var viewModel: CategoryListViewModel
    /**
     * Lets onCreateOptionsMenu pick the right icon even when the cart result arrived first; it
     * stays false until a non-null cart list is received.
     */
    var hasCartItems = false
    lateinit var menuItem: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_list_activity)
        viewModel = ViewModelProviders.of(this).get(CategoryListViewModel::class.java)
        context = this
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)

        recyclerCategories.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerCategories.resetHandlers()
        // The categories observer later replaces this loading state with either the error state or
        // an adapter.
        recyclerCategories.showLoading()

        viewModel.categoriesLiveData.observe(this, Observer {
            val result = it
            if (result.error != null) {
                recyclerCategories.showError()
                DateUtils2.handleError(result.error, supportFragmentManager, context)
            } else if (result.data != null) {
                // Parents stay ahead of their children: categories A (subs a1, a2) and B (no subs)
                // yield A, a1, a2, B, tagged CATEGORY or SUB_CATEGORY.
                val categoryItems = ArrayList<CategoryItem>()
                for (category in result.data!!) {
                    categoryItems.add(CategoryItem(category, CategoryItemType.CATEGORY))
                    if (category.subCategoryList != null) {
                        for (subCategory in category.subCategoryList!!) {
                            categoryItems.add(
                                CategoryItem(
                                    subCategory,
                                    CategoryItemType.SUB_CATEGORY
                                )
                            )
                        }
                    }
                }
                // A new adapter is built on each emission and replaces the previous list as a
                // whole.
                recyclerCategories.adapter = CategoryAdapter(categoryItems)
            }
        })

        viewModel.subCategoriesLiveData.observe(this, Observer {
            val result = it
            if (result.error != null) {
                Logger.getInstance().log(
                    Logger.Level.Info,
                    "CategoryListActivity",
                    "obsCartListResponse",
                    "Getting error- ${result.error?.code}"
                )
            } else if (result.data != null) {
                val cartsList = result.data as ArrayList<*>
                // An empty list sets the flag back to false, so the icon returns to the empty cart
                // after the last item is removed.
                hasCartItems = cartsList.isNotEmpty()
                // menuItem is assigned in onCreateOptionsMenu, which applies the icon if it runs later.
                if (::menuItem.isInitialized) {
                    menuItem.icon = ContextCompat.getDrawable(
                        context,
                        if (hasCartItems) R.drawable.filled_cart else R.drawable.cart_empty
                    )
                }
            }
        })

        // Categories load once per creation, but the cart list loads from onResume, which follows
        // onCreate, so both requests start on first launch.
        viewModel.loadCategories()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_cart, menu)
        // If menu is null, menuItem stays uninitialized and the cart observer skips its icon
        // update.
        if (null != menu) {
            menuItem = menu.findItem(R.id.menu_product_cart)
            menuItem.icon = ContextCompat.getDrawable(
                this,
                if (hasCartItems) R.drawable.filled_cart else R.drawable.cart_empty
            )
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // The up arrow set in onCreate behaves like the back button.
            android.R.id.home -> onBackPressed()
            R.id.menu_product_cart -> {
                startActivity(MyCartActivity.createIntent(context))
            }
        }
        // Both handled ids still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the cart icon current after returning from
        // MyCartActivity.
        viewModel.loadCartList()
    }

}
