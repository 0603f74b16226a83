package com.drareno.cn.biz;

/**
 * Base of the screen presenters; favouriting comes from {@link BaseBiz#toggleFavorite}.
 */
public class BasePresenter extends BaseBiz {
}
