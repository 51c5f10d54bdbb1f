package com.bellerio.common.model

/** count: all the rows on the backend; list: this page's. **/
class PageModel<T>(val count: Int, val list: List<T>)
