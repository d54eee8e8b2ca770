package com.stone.myapplication.interfaces;

import java.io.Serializable;

/**
 * Empty base type of the server's models; serializable, as screens hand them on in intents.
 */
public class BaseModel implements Serializable {
}
