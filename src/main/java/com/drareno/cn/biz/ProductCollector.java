package com.drareno.cn.biz;

/**
 * Base of the product-list presenters; favouriting comes from {@link BaseBiz#toggleFavorite}.
 */
public class ProductCollector extends BaseBiz {
}
