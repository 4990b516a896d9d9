package com.jalvivia.luxurydriver.Model;

import java.io.Serializable;

/**
 * The order list that HomeActivity hands to the pickup tab in its bundle.
 */
public class DAOOrderList implements Serializable {
}
