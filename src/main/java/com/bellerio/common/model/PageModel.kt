package com.bellerio.common.model

/** One page of a list: count is all the rows on the backend, list this page's rows. **/
class PageModel<T>(val count: Int, val list: List<T>)
