package com.dorteto.where.base;

import com.dorteto.where.bean.APIServiceBean;

/**
 * Reply envelope, the same as APIServiceBean.
 */
public class BaseBean2 extends APIServiceBean {
}
