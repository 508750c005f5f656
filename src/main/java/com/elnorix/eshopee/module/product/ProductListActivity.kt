/*
 * Shows a paged, searchable product list for one category passed in the launching intent, with
 * add-to-cart and a toolbar cart icon. The view model is observed for three results: product
 * pages, add-to-cart outcomes and the cart contents. searchProducts empties the list through
 * clearResults and then replaces the view model's filter with a page-1 filter. The adapter is
 * attached to the recycler only when the first product result after a reset arrives. Later pages
 * are requested through onLoadMore. Both the back action and the clear button leave an active
 * search by repeating an empty-text search for the same category.
 */
package com.elnorix.eshopee.module.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnorix.eshopee.module.cart.MyCartActivity
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.livedata.Observer
import ralberen.order.Category
import ralberen.order.Product
import ralberen.order.ProductFilter
import ralberen.productlist.ProductListAdapter
import ralberen.productlist.ProductListViewModel
import ralberen.utils.DateUtils2
import ralberen.logging.Logger
import ralberen.resources.Drawable2
import ralberen.resources.Layout
import ralberen.resources.MenuIds
import ralberen.resources.ViewIds
import ralberen.storage.StorageUtils
import ralberen.lifecycle.ViewModelProviders
import ralberen.recyclerextended.OnLoadMoreListener
import ralberen.base.BaseActivity

class ProductListActivity: BaseActivity(), OnLoadMoreListener{

    private lateinit var viewModel: ProductListViewModel
    private lateinit var context: Context
    private lateinit var adapter: ProductListAdapter
    /**
     * True only while results come from a non-empty typed query, so that back and clear know to
     * reload the unfiltered list.
     */
    private var isSearching = false
    /**
     * Set in onCreateOptionsMenu; both cart observers change its icon, so they rely on the menu
     * having been created first.
     */
    private lateinit var menuItem: MenuItem



    override fun onBackPressed() {
        if (isSearching){
            // Leaving a search reruns the query with empty text. A null category id or
            // category-level id is sent as 0.
            searchProducts("",
                viewModel.category.categoryId ?: 0,
                viewModel.category.id ?: 0
            )
            isSearching = false
            findViewById<EditText>(ViewIds.etxtSearch).setText("")
        }
        else {
            super.onBackPressed()
        }
    }

     override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow goes through onBackPressed, so it cancels an active search
            // before it leaves the screen.
            android.R.id.home -> onBackPressed()
            ViewIds.menu_product_cart ->{
                startActivity(MyCartActivity.createIntent(context))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.product_list_activity)
        viewModel = ViewModelProviders.of(this).get(ProductListViewModel::class.java)
        context = this

        val toolbar: Toolbar = findViewById(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(Drawable2.general_back_arrow)

        // Throws if the intent has no "category" extra; createIntent is what supplies it.
        viewModel.category = intent.getParcelableExtra<Category>("category")!!
        val txtActivityTitle = findViewById<TextView>(ViewIds.txtActivityTitle)
        txtActivityTitle.text = viewModel.category.name.toString()

        val recyclerProducts = findViewById<RecyclerViewExtended>(ViewIds.recyclerProducts)
        recyclerProducts.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        val list = ArrayList<Product>()
        // The adapter starts empty and calls back into this activity as its load-more listener.
        // Its add-to-cart action is passed on to the view model.
        adapter = ProductListAdapter(
            this,
            recyclerProducts,
            list,
            this,
            {
                product -> viewModel.addToCart(product)
            }
        )

        viewModel.productList().observe(this, Observer { apiResult ->
            if (apiResult.error != null){
                val recyclerProducts = findViewById<RecyclerViewExtended>(ViewIds.recyclerProducts)
                //Show error on the screen
                if (recyclerProducts.adapter != null)
                    adapter.showErrorButton(apiResult.error!!.message, null, null)
                else
                    recyclerProducts.showError()

                //Show error on the Dialog
                DateUtils2.showErrorDialog(
                    apiResult.error!!,
                    supportFragmentManager,
                    context
                )
            }
            else{
                apiResult.data?.let{
                    if (it.isNotEmpty()) {
                        adapter.addItems(it)
                        // A page shorter than pageLength is taken to be the last one. For example,
                        // with pageLength 20 and 7 items, hasMore becomes false and no further
                        // pages are requested.
                        if (it.size < viewModel.filter.pageLength){
                            adapter.footerState = 2
                            adapter.noDataText = ""
                            adapter.hasMore = false
                            adapter.updateFooter()
                        }
                    }
                    else{
                        // An empty first page still goes through addItems with an empty list
                        // before the footer is closed off.
                        if (viewModel.filter.pageIndex == 1){
                            val list = ArrayList<Product>()
                            adapter.addItems(list)
                        }
                        adapter.footerState = 2
                        adapter.noDataText = ""
                        adapter.hasMore = false
                        adapter.updateFooter()
                    }
                    // Attaching here, after clearResults detached the adapter, makes the list
                    // appear only once the first data has arrived.
                    if (recyclerProducts.adapter == null) {
                        recyclerProducts.adapter = adapter
                    }
                    adapter.checkLoadMore()
                }
            }
        })

        val etxtSearch = findViewById<EditText>(ViewIds.etxtSearch)
        DateUtils2.addTextChangedListener(etxtSearch) {
            val imgClear = findViewById<ImageView>(ViewIds.imgClear)
            imgClear.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }

        findViewById<EditText>(ViewIds.etxtSearch).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                //check text in search box
                if (findViewById<EditText>(ViewIds.etxtSearch).text.toString().trim().isNotEmpty()) {
                    isSearching = true
                    searchProducts(
                        findViewById<EditText>(ViewIds.etxtSearch).text.toString().trim(),
                        viewModel.category.categoryId ?: 0,
                        viewModel.category.id ?: 0
                    )
                }
                DateUtils2.hideKeyboard(this)
            }
            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs.
            false
        }

        viewModel.addToCartResult().observe(this, Observer { apiResult ->
            if (apiResult.error != null){
                //Show error on the dialog
                DateUtils2.showErrorDialog(
                    apiResult.error!!,
                    supportFragmentManager,
                    context
                )
                // On failure the adapter ends its add-to-cart progress with false; on success it
                // gets true and the cart icon switches to filled.
                adapter.setAddToCartProgress(false)
            }
            else{
                apiResult.data?.let{
                    menuItem.icon =  StorageUtils.getDrawable(context, Drawable2.filled_cart)
                    adapter.setAddToCartProgress(true)
                }
            }
        })

        viewModel.cartList().observe(this, Observer { apiResult ->
            if (apiResult.error != null){
                // Cart-load errors are only logged, so the icon keeps its current state.
                Logger.getInstance().log(Logger.LogLevel.Info, "ProductListActivity", "obsCartListResponse", "Getting error- ${apiResult.error?.code}")
            }
            else{
                apiResult.data?.let{ list ->
                    val img = if (list.isNotEmpty()) Drawable2.filled_cart
                    else Drawable2.cart_empty

                    // The icon shows a filled cart when the cart has at least one item and an
                    // empty cart otherwise.
                    menuItem.icon =  StorageUtils.getDrawable(context, img)
                }
            }
        })

        findViewById<ImageView>(ViewIds.imgClear).setOnClickListener {
            // The clear button reloads results only when a search was active; it always empties
            // the text and hides the keyboard.
            if (isSearching){
                searchProducts("",
                    viewModel.category.categoryId ?: 0,
                    viewModel.category.id ?: 0
                )
                isSearching = false
            }
            findViewById<EditText>(ViewIds.etxtSearch).setText("")
            DateUtils2.hideKeyboard(this)
        }
    }

    private fun clearResults(){
        // Empties the shared list and syncs the adapter's count. It then detaches the adapter,
        // which lets the next product result reattach it, and shows loading on the recycler.
        adapter.list.clear()
        adapter.setItemCount(adapter.list.size)
        adapter.showLoading()
        findViewById<RecyclerViewExtended>(ViewIds.recyclerProducts).adapter = null
        findViewById<RecyclerViewExtended>(ViewIds.recyclerProducts).resetHandlers()
        findViewById<RecyclerViewExtended>(ViewIds.recyclerProducts).showLoading()
    }

    private fun searchProducts(searchText : String, categoryId: Int, productCategoryId : Int){
        clearResults()
        // The page index 1 here means that each search starts over from the first page.
        viewModel.filter = ProductFilter(searchText, 1, 0, categoryId, productCategoryId, false, null, 4 or 32 or 64)
    }

    override fun onLoadMore() {
        // Called through OnLoadMoreListener when the adapter asks for more; paging itself happens
        // in the view model.
        viewModel.loadNextPage()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuIds.menu_cart, menu)
        if (menu != null) {
            // This is the only place menuItem is assigned.
            menuItem = menu.findItem(ViewIds.menu_product_cart)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Each resume drops back to the unfiltered first page of the category and reloads the cart
        // contents so the icon stays current.
        searchProducts(
            "",
            viewModel.category.categoryId ?: 0,
            viewModel.category.id ?: 0
        )
        clearResults()
        viewModel.loadCartList()
    }

    //Launcher
    companion object Launcher {
        fun createIntent(context: Context, category: Category): Intent {
            return Intent(context, ProductListActivity::class.java).apply {
                // The key must match the "category" extra read in onCreate.
                putExtra("category", category)
            }
        }
    }
}
