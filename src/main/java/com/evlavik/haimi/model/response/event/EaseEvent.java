package com.evlavik.haimi.model.response.event;

import java.io.Serializable;

/**
 * <b>功能描述：</b>环信事件 <br>
 */
public class EaseEvent  implements Serializable{
}
