CREATE TABLE note (id BIGINT PRIMARY KEY, user_id BIGINT, text VARCHAR(100));
INSERT INTO note VALUES (1, 1, 'one of user 1'), (2, 1, 'two of user 1'), (3, 2, 'one of user 2');
