package com.elsanix.myframe.ui.mycircle.uip;

import com.elsanix.myframe.ui.PresenterBase;

/**
 * 评论列表 P; ContentCommentAdapter only creates it and calls nothing on it.
 */
public class LoadCommentListUIP extends PresenterBase {
}
