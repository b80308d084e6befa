package LanviZa;
